/*
 * Gson-mapped reply holding a message string and an integer success value, read from capitalised
 * JSON keys.
 */
package com.valnotix.data.Beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Success")
    @Expose
    public int success;
}
