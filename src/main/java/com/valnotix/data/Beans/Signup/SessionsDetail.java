/*
 * Gson-mapped session id and name, made Parcelable so it can be carried inside SignUpDetail and
 * SessionList parcels.
 */
package com.valnotix.data.Beans.Signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionsDetail implements Parcelable {

    @SerializedName("SessionID")
    @Expose
    public int sessionID;
    @SerializedName("SessionName")
    @Expose
    public String sessionName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.sessionID);
        dest.writeString(this.sessionName);
    }

    public SessionsDetail() {
    }

    /**
     * The read order must mirror writeToParcel, int first and then the string.
     */
    protected SessionsDetail(Parcel in) {

        this.sessionID = in.readInt();
        this.sessionName = in.readString();
    }

    /**
     * SignUpDetail's createTypedArrayList uses this CREATOR directly, and SessionList's readList
     * finds it through the class loader it is given.
     */
    public static final Parcelable.Creator<SessionsDetail> CREATOR = new Parcelable.Creator<SessionsDetail>() {
        @Override
        public SessionsDetail createFromParcel(Parcel source) {
            return new SessionsDetail(source);
        }

        @Override
        public SessionsDetail[] newArray(int size) {
            return new SessionsDetail[size];
        }
    };
}
