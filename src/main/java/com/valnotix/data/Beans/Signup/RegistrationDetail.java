/*
 * Gson-mapped registration reply holding a status, a message, ProfileDetail records, an integer
 * multipleAccounts value and a list of strings; both lists stay null when their keys are absent.
 */
package com.valnotix.data.Beans.Signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationDetail {


    @SerializedName("Success")
    @Expose
    public int success;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ProfileDetails")
    @Expose
    public List<ProfileDetail> profileDetails = null;
    @SerializedName("MultipleAccounts")
    @Expose
    public int multipleAccounts;
    @SerializedName("MessageAreas")
    @Expose
    public List<String> messageAreas = null;

}
