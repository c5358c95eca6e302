/*
 * Gson-mapped reply with an integer success value, a message and a version string, made Parcelable
 * so it can be handed to another component.
 */
package com.valnotix.data.Beans.Signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPSuccess implements Parcelable {

    @SerializedName("Success")
    @Expose
    public int success;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * The Java name differs from the JSON key versionname; Gson fills it through the annotation,
     * not the field name.
     */
    @SerializedName("versionname")
    @Expose
    public String currentVersion;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.success);
        dest.writeString(this.message);
        dest.writeString(this.currentVersion);
    }

    public OTPSuccess() {
    }

    /**
     * Reads the int, then the two strings, in the order writeToParcel emits them; adding a field
     * means changing both methods in step.
     */
    protected OTPSuccess(Parcel in) {

        this.success = in.readInt();
        this.message = in.readString();
        this.currentVersion = in.readString();
    }

    public static final Parcelable.Creator<OTPSuccess> CREATOR = new Parcelable.Creator<OTPSuccess>() {
        @Override
        public OTPSuccess createFromParcel(Parcel source) {
            return new OTPSuccess(source);
        }

        @Override
        public OTPSuccess[] newArray(int size) {
            return new OTPSuccess[size];
        }
    };
}
