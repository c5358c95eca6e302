/*
 * Gson-mapped tab entry with an integer id and a name, listed inside ProfileDetail.
 */
package com.valnotix.data.Beans.Signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationTab {

    @SerializedName("TabID")
    @Expose
    public int tabID;
    @SerializedName("TabName")
    @Expose
    public String tabName;

}
