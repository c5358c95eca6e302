/*
 * Carries one account's profile from the login reply: personal details, domain and course data,
 * several int flags and the account's notification tabs. Gson fills the fields from the annotated
 * JSON keys. The Parcel constructor and writeToParcel rebuild and flatten the same twenty values,
 * ending with the nested tab list, so the two methods share one fixed order.
 */
package com.valnotix.data.Beans.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileDetail  implements Parcelable
{

    /**
     * Expose only matters when Gson is built to exclude unannotated fields; SerializedName sets
     * the JSON key, so a field can be renamed without changing parsing.
     */
    @SerializedName("Success")
    @Expose
    public int success;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("BatchCode")
    @Expose
    public String batchCode;
    @SerializedName("Email")
    @Expose
    public String email;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("MobileNo")
    @Expose
    public String mobileNo;
    @SerializedName("ProfilePic")
    @Expose
    public String profilePic;
    @SerializedName("DOB")
    @Expose
    public String dOB;
    @SerializedName("DomainID")
    @Expose
    public int domainID;
    @SerializedName("StudentID")
    @Expose
    public int studentID;
    @SerializedName("DomainName")
    @Expose
    public String domainName;
    /**
     * The key is matched exactly as spelled here, so it must stay as the JSON sends it.
     */
    @SerializedName("AccountValadity")
    @Expose
    public String accountValadity;
    @SerializedName("CourseName")
    @Expose
    public String courseName;
    @SerializedName("Session")
    @Expose
    public String session;
    @SerializedName("CanApplyScholarship")
    @Expose
    public int canApplyScholarship;
    @SerializedName("AttendanceVisibility")
    @Expose
    public int attendanceVisibility;
    @SerializedName("Gender")
    @Expose
    public String gender;
    @SerializedName("NotificationTabs")
    @Expose
    public List<NotificationTab> notificationTabs = null;
    public final static Parcelable.Creator<ProfileDetail> CREATOR = new Creator<ProfileDetail>() {


        @SuppressWarnings({
            "unchecked"
        })
        public ProfileDetail createFromParcel(Parcel in) {
            return new ProfileDetail(in);
        }

        public ProfileDetail[] newArray(int size) {
            return (new ProfileDetail[size]);
        }

    }
    ;

    /**
     * Each read must match the write at the same position. For example, if writeToParcel gained a
     * String after email but this constructor did not, address would take that new value and every
     * later field would shift by one. domainID would then receive the dOB String and throw
     * ClassCastException on the int cast.
     */
    @SuppressWarnings("unchecked")
    protected ProfileDetail(Parcel in) {
        this.success = ((int) in.readValue((int.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.firstName = ((String) in.readValue((String.class.getClassLoader())));
        this.lastName = ((String) in.readValue((String.class.getClassLoader())));
        this.batchCode = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.address = ((String) in.readValue((String.class.getClassLoader())));
        this.mobileNo = ((String) in.readValue((String.class.getClassLoader())));
        this.profilePic = ((String) in.readValue((String.class.getClassLoader())));
        this.dOB = ((String) in.readValue((String.class.getClassLoader())));
        this.domainID = ((int) in.readValue((int.class.getClassLoader())));
        this.studentID = ((int) in.readValue((int.class.getClassLoader())));
        this.domainName = ((String) in.readValue((String.class.getClassLoader())));
        this.accountValadity = ((String) in.readValue((String.class.getClassLoader())));
        this.courseName = ((String) in.readValue((String.class.getClassLoader())));
        this.session = ((String) in.readValue((String.class.getClassLoader())));
        this.canApplyScholarship = ((int) in.readValue((int.class.getClassLoader())));
        this.attendanceVisibility = ((int) in.readValue((int.class.getClassLoader())));
        this.gender = ((String) in.readValue((String.class.getClassLoader())));
        // The class loader lets readArrayList find each element's Parcelable class, so every tab
        // is rebuilt through NotificationTab.CREATOR.
        this.notificationTabs = in.readArrayList((NotificationTab.class.getClassLoader()));
    }

    public ProfileDetail() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(message);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(batchCode);
        dest.writeValue(email);
        dest.writeValue(address);
        dest.writeValue(mobileNo);
        dest.writeValue(profilePic);
        dest.writeValue(dOB);
        dest.writeValue(domainID);
        dest.writeValue(studentID);
        dest.writeValue(domainName);
        dest.writeValue(accountValadity);
        dest.writeValue(courseName);
        dest.writeValue(session);
        dest.writeValue(canApplyScholarship);
        dest.writeValue(attendanceVisibility);
        dest.writeValue(gender);
        // writeList writes each tab through writeValue, recording the tab's class name along with
        // its fields.
        dest.writeList(notificationTabs);
    }

    public int describeContents() {
        return 0;
    }

}
