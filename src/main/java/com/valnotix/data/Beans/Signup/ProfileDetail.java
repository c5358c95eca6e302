/*
 * Gson-mapped profile record with the reply's status and message, identity and contact fields,
 * course and batch data, several integer flags and a list of NotificationTab entries. Dates such
 * as DOB and account validity arrive as plain strings and are not parsed here.
 */
package com.valnotix.data.Beans.Signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileDetail {

    @SerializedName("Success")
    @Expose
    public int success;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("StudentID")
    @Expose
    public int studentID;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("MobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("Email")
    @Expose
    public String email;
    @SerializedName("DomainID")
    @Expose
    public int domainID;
    @SerializedName("DomainName")
    @Expose
    public String domainName;
    @SerializedName("Session")
    @Expose
    public String session;
    @SerializedName("BatchCode")
    @Expose
    public String batchCode;
    @SerializedName("CourseName")
    @Expose
    public String courseName;
    @SerializedName("CanApplyScholarship")
    @Expose
    public int canApplyScholarship;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("Gender")
    @Expose
    public String gender;
    /**
     * Filled from the DOB key and kept as an unparsed string.
     */
    @SerializedName("DOB")
    @Expose
    public String dOB;
    /**
     * The annotation spelling AccountValadity must match the payload key exactly; changing it
     * would leave this field null.
     */
    @SerializedName("AccountValadity")
    @Expose
    public String accountValadity;
    @SerializedName("ProfilePic")
    @Expose
    public String profilePic;
    @SerializedName("AttendanceVisibility")
    @Expose
    public int attendanceVisibility;
    /**
     * Stays null when the key is missing from the JSON, so callers must check before iterating.
     */
    @SerializedName("NotificationTabs")
    @Expose
    public List<NotificationTab> notificationTabs = null;

}
