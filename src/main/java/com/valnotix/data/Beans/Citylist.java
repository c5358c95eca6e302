/*
 * Gson-mapped pair of a city's integer id and name, read from lowercase JSON keys.
 */
package com.valnotix.data.Beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Citylist {

    @SerializedName("cityid")
    @Expose
    public int cityid;
    @SerializedName("cityname")
    @Expose
    public String cityname;

}
