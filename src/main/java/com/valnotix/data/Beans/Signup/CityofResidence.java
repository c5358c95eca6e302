/*
 * Gson-mapped city-of-residence id and name, also Parcelable. writeToParcel writes the int and
 * then the string, and the protected constructor reads them back in that same order, so adding a
 * field means changing both together.
 */
package com.valnotix.data.Beans.Signup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityofResidence implements Parcelable {

    @SerializedName("ResCityID")
    @Expose
    public int resCityID;
    @SerializedName("ResCityName")
    @Expose
    public String resCityName;




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.resCityID);
        dest.writeString(this.resCityName);
    }

    public CityofResidence() {
    }

    /**
     * If these two reads were swapped, the int would be read from the string's bytes and both
     * fields would be wrong.
     */
    protected CityofResidence(Parcel in) {

        this.resCityID = in.readInt();
        this.resCityName = in.readString();
    }

    public static final Parcelable.Creator<CityofResidence> CREATOR = new Parcelable.Creator<CityofResidence>() {
        @Override
        public CityofResidence createFromParcel(Parcel source) {
            return new CityofResidence(source);
        }

        @Override
        public CityofResidence[] newArray(int size) {
            return new CityofResidence[size];
        }
    };
}
