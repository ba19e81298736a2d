/*
 * Static wrapper over the app's default SharedPreferences, used as one shared key-value store.
 * initializePreferenceManager must run once before any other method, because every getter and
 * setter dereferences the static preferences field. Setters write with apply(), so a new value is
 * visible to later reads at once while the disk write happens in the background. Lists are stored
 * as JSON array text under a single key, and Keys holds the key names.
 */
package com.selnefen.kas_manorama.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GlobalPreferManager {
    /**
     * This is null until initializePreferenceManager runs, so any call before that throws
     * NullPointerException.
     */
    private static SharedPreferences preferences;

    public static void saveArray(String key, ArrayList<String> list) {
        SharedPreferences.Editor editor = preferences.edit();
        // A list ["a", "b"] is stored as the text ["a","b"], and a later save under the same key
        // replaces the whole list.
        editor.putString(key, new JSONArray(list).toString());
        editor.apply();
    }
    public static ArrayList<String> loadArray(String key) {
        ArrayList<String> list = new ArrayList<String>();
        // A missing key yields "", which JSONArray cannot parse. The JSONException is caught and
        // an empty list is returned, as for any text that is not a JSON array.
        String arrayString = preferences.getString(key, "");
        try {
            JSONArray array = new JSONArray(arrayString);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void initializePreferenceManager(Context context) {
        // Any Context from the app works, because the default preferences file belongs to the app
        // rather than to a screen.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // The default is returned only when the key is absent; a key stored with a different type
        // makes SharedPreferences throw ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setFloat(String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public static class Keys {
        /**
         * Changing any value here leaves data already saved under the old name unreadable through
         * the new key.
         */
        public static final String IS_LOGIN = "is_login";
        public static final String NIGHT_MODE = "night_mode";
        public static final String DEVICE_ID = "device_id";
        public static final String USER_ID = "user_id";
        public static final String FIREBASE_ID = "firebase_id";
        public static final String USER_NAME = "user_name";
        public static final String EMAIL = "email";
        public static final String PASSWORD = "password";
        public static final String POSTOFFICE = "post_office";

        public static final String PHONE = "phone";

        public static final String OTP_VERIFIED = "otp_verified";
        public static final String APP_PLAN = "app_plan";
        public static final String LASTLOGGED_DATE = "lastloggeddate";
        public static final String EXPIRY_DATE = "expiry_date";
        public static final String IS_REG_DATE = "is_reg_date";
        public static final String IS_LOGGEDIN_FIRST_TIME = "is_logged_in_first-time";
        public static final String EMAIL_VERIFIED = "email_verified";
        public static final String REGISTRATION_DATE = "registration_date";
        public static final String LANGUAGE_ID = "language_id";
        public static final String PAYMENT_STATUS = "payment_status";
        public static final String PAYMENT_DATE = "payment_date";
    }

}
