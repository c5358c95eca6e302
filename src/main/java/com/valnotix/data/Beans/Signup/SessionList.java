/*
 * Parcelable wrapper around a Gson-mapped list of SessionsDetail entries.
 */
package com.valnotix.data.Beans.Signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SessionList implements Parcelable {

    @SerializedName("SessionDetails")
    @Expose
    public List<SessionsDetail> sessionDetails = null;

    public SessionList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through the generic value path, tagging it with its type
        // and class name, unlike the typed lists used elsewhere; reading it back therefore needs a
        // class loader.
        dest.writeList(this.sessionDetails);
    }

    protected SessionList(Parcel in) {
        // A fresh list is created before readList fills it, so after unparcelling sessionDetails
        // is never null; a list that was null when written comes back empty.
        this.sessionDetails = new ArrayList<SessionsDetail>();
        in.readList(this.sessionDetails, SessionsDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<SessionList> CREATOR = new Parcelable.Creator<SessionList>() {
        @Override
        public SessionList createFromParcel(Parcel source) {
            return new SessionList(source);
        }

        @Override
        public SessionList[] newArray(int size) {
            return new SessionList[size];
        }
    };
}
