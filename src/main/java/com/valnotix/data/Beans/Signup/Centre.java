/*
 * Gson-mapped city id and name that can also travel in an Android Parcel. writeToParcel writes the
 * int and then the string, and the Parcel constructor reads them back in that order; CREATOR is
 * what Android uses to rebuild single instances and arrays.
 */
package com.valnotix.data.Beans.Signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Centre implements Parcelable {

    @SerializedName("CityID")
    @Expose
    public int cityID;
    @SerializedName("CityName")
    @Expose
    public String cityName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.cityID);
        dest.writeString(this.cityName);
    }

    public Centre() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping them would read string data as the
     * int.
     */
    protected Centre(Parcel in) {

        this.cityID = in.readInt();
        this.cityName = in.readString();
    }

    public static final Parcelable.Creator<Centre> CREATOR = new Parcelable.Creator<Centre>() {
        @Override
        public Centre createFromParcel(Parcel source) {
            return new Centre(source);
        }

        @Override
        public Centre[] newArray(int size) {
            return new Centre[size];
        }
    };
}
