/*
 * Gson-mapped course reference with an id, a name and a list of Centre entries, also Parcelable so
 * it can be passed between Android components. The nested centres are written with writeTypedList
 * and rebuilt through Centre.CREATOR, so each Centre is serialised by its own writeToParcel.
 */
package com.valnotix.data.Beans.Signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoursesDetail implements Parcelable {

    @SerializedName("CourseRefID")
    @Expose
    public int courseRefID;
    @SerializedName("CourseRefName")
    @Expose
    public String courseRefName;
    @SerializedName("Centres")
    @Expose
    public ArrayList<Centre> centres = null;

    public CoursesDetail() {
    }

    protected CoursesDetail(Parcel in) {
        this.courseRefID = in.readInt();
        this.courseRefName = in.readString();

        // createTypedArrayList returns null when a null list was written, so a null centres list
        // stays null across the parcel.
        this.centres = in.createTypedArrayList(Centre.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.courseRefID);
        dest.writeString(this.courseRefName);

        dest.writeTypedList(this.centres);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CoursesDetail> CREATOR = new Parcelable.Creator<CoursesDetail>() {
        @Override
        public CoursesDetail createFromParcel(Parcel source) {
            return new CoursesDetail(source);
        }

        @Override
        public CoursesDetail[] newArray(int size) {
            return new CoursesDetail[size];
        }
    };
}
