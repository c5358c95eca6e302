/*
 * Bundles three sign-up lookup lists, mapped from JSON by Gson and passed as one Parcelable:
 * courses with their centres, sessions, and cities of residence. Each list is written as a typed
 * list, so no element class names are stored and each element type's CREATOR rebuilds its entries
 * directly.
 */
package com.valnotix.data.Beans.Signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SignUpDetail implements Parcelable {


    @SerializedName("CoursesDetails")
    @Expose
    public List<CoursesDetail> coursesDetails = null;
    @SerializedName("SessionsDetails")
    @Expose
    public List<SessionsDetail> sessionsDetails = null;

    /**
     * Declared as ArrayList, unlike the two List fields; createTypedArrayList returns an
     * ArrayList, so it can be assigned here without a cast.
     */
    @SerializedName("CityofResidence")
    @Expose
    public ArrayList<CityofResidence> cityofResidence = null;


    public SignUpDetail() {
    }

    protected SignUpDetail(Parcel in) {
        this.coursesDetails = in.createTypedArrayList(CoursesDetail.CREATOR);
        this.sessionsDetails = in.createTypedArrayList(SessionsDetail.CREATOR);
        // The three lists must be read in the order they are written; a list written as null reads
        // back as null.
        this.cityofResidence = in.createTypedArrayList(CityofResidence.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.coursesDetails);
        dest.writeTypedList(this.sessionsDetails);
        dest.writeTypedList(this.cityofResidence);
    }

    public static final Parcelable.Creator<SignUpDetail> CREATOR = new Parcelable.Creator<SignUpDetail>() {
        @Override
        public SignUpDetail createFromParcel(Parcel source) {
            return new SignUpDetail(source);
        }

        @Override
        public SignUpDetail[] newArray(int size) {
            return new SignUpDetail[size];
        }
    };
}
