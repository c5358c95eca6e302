/*
 * Describes one notification tab, a name and a numeric id, parsed by Gson from a profile's tab
 * list and passed between components as a Parcelable nested inside ProfileDetail.
 */
package com.valnotix.data.Beans.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationTab  implements Parcelable
{
    @SerializedName("TabName")
    @Expose
    public String tabName;
    @SerializedName("TabID")
    @Expose
    public int tabID;
    public final static Parcelable.Creator<NotificationTab> CREATOR = new Creator<NotificationTab>() {


        @SuppressWarnings({
            "unchecked"
        })
        public NotificationTab createFromParcel(Parcel in) {
            return new NotificationTab(in);
        }

        public NotificationTab[] newArray(int size) {
            return (new NotificationTab[size]);
        }

    }
    ;

    /**
     * Reads tabID before tabName to match writeToParcel, not the field declaration order; swapping
     * one side alone would cast the name String to int and fail.
     */
    protected NotificationTab(Parcel in) {
        this.tabID = ((int) in.readValue((int.class.getClassLoader())));
        this.tabName = ((String) in.readValue((String.class.getClassLoader())));
    }

    public NotificationTab() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tabID);
        dest.writeValue(tabName);
    }

    public int describeContents() {
        return 0;
    }

}
