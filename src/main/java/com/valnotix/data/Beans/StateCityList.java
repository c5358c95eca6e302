/*
 * Gson-mapped state with its id, name and nested Citylist entries, read from lowercase JSON keys;
 * citylist stays null when absent.
 */
package com.valnotix.data.Beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateCityList {

    @SerializedName("stateid")
    @Expose
    public int stateid;
    @SerializedName("statename")
    @Expose
    public String statename;
    @SerializedName("citylist")
    @Expose
    public List<Citylist> citylist = null;

}
