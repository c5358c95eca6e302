/*
 * Gson-mapped reply with a success indicator and a redirect URL; issuccess is a boxed Integer, so
 * it stays null when the key is absent.
 */
package com.valnotix.data.Beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationUrlResponse {

    @SerializedName("IsSuccess")
    @Expose
    public Integer issuccess;
    @SerializedName("RedirectUrl")
    @Expose
    public String redirecturl;

}
