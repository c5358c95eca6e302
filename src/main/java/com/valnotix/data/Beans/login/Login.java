/*
 * Holds the parsed login reply, with its list of account profiles, and carries it between Android
 * components as a Parcelable. Gson fills the public fields from the JSON keys named in the
 * annotations. writeToParcel flattens the same five values and the Parcel constructor, reached
 * through CREATOR, rebuilds them, so both methods must use one fixed order.
 */
package com.valnotix.data.Beans.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Login implements Parcelable
{
    @SerializedName("Success")
    @Expose
    public int success;
    @SerializedName("MultipleAccounts")
    @Expose
    public int multipleAccounts;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ProfileDetails")
    @Expose
    public List<ProfileDetail> profileDetails = null;
    @SerializedName("MessageAreas")
    @Expose
    public Object messageAreas;
    public final static Parcelable.Creator<Login> CREATOR = new Creator<Login>() {


        @SuppressWarnings({
            "unchecked"
        })
        public Login createFromParcel(Parcel in) {
            return new Login(in);
        }

        public Login[] newArray(int size) {
            return (new Login[size]);
        }

    }
    ;

    /**
     * Reads values in the exact order writeToParcel wrote them; each int cast unboxes the Integer
     * that writeValue boxed.
     */
    @SuppressWarnings("unchecked")
    protected Login(Parcel in) {
        this.success = ((int) in.readValue((int.class.getClassLoader())));
        this.multipleAccounts = ((int) in.readValue((int.class.getClassLoader())));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
        this.profileDetails = in.readArrayList((ProfileDetail.class.getClassLoader()));
        this.messageAreas = in.readValue((Object.class.getClassLoader()));
    }

    public Login() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(multipleAccounts);
        dest.writeValue(message);
        dest.writeList(profileDetails);
        // writeValue only accepts types a Parcel can marshal, so whatever Gson stored here must be
        // one of those.
        dest.writeValue(messageAreas);
    }

    public int describeContents() {
        return 0;
    }

}
