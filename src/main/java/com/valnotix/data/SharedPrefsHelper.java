package com.valnotix.data;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * @Description This class is used to handle and read all Share Preferences data.
 */
@Singleton
public class SharedPrefsHelper {

    private SharedPreferences mSharedPreferences;

    /**
     * @Description This class contains instance of SharedPreferences to handle.
     * @param sharedPreferences {@link SharedPreferences}
     */
    @Inject
    public SharedPrefsHelper(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    /**
     * @Description Put String value in Shared Preferences.
     * @param key   Reference to to save String value.
     * @param value String value to put in Preferences..
     */
    public void put(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * @Description Put Integer value in Shared Preferences.
     * @param key   Reference to to save Integer value.
     * @param value Integer value to put in Preferences..
     */
    public void put(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * @Description Put Float value in Shared Preferences.
     * @param key   Reference to to save Float value.
     * @param value Float value to put in Preferences..
     */
    public void put(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }


    /**
     * @Description Put Boolean value in Shared Preferences
     * @param key   Reference to to save Boolean value.
     * @param value Boolean value to put in Preferences.
     */
    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * @Description Read  String value from Preferences
     * @param key Reference to get String value.
     */
    public String get(String key, String value) {
        return mSharedPreferences.getString(key, value);
    }

    /**
     * @Description Read Integer value from Preferences
     * @param key Reference to get Integer value.
     */
    public Integer get(String key, int value) {
        return mSharedPreferences.getInt(key, value);
    }

    /**
     * @Description Read Float value from Preferences
     * @param key Reference to get Float value.
     */

    public Float get(String key, float value) {
        return mSharedPreferences.getFloat(key, value);
    }

    /**
     * @Description Read Boolean value from Preferences
     * @param key Reference to get Boolean value.
     */
    public Boolean get(String key, boolean value) {
        return mSharedPreferences.getBoolean(key, value);
    }


    /**
     * @Description Delete data from Shared Preferences by passing values.
     * @param key String value wiht reference which is going to delete.
     */
    public void deleteSavedData(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    /**
     * @Description Clear all Preferences, keeping the device token and saved login details.
     */
    public void clear() {
        String devicetoken = get("DeviceToken", "");
        String email = get("email", "");
        String password = get("password", "");
        mSharedPreferences.edit().clear().apply();
        put("DeviceToken", devicetoken);
        put("email", email);
        put("password", password);
    }

}
