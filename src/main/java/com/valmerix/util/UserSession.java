package com.valmerix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.valmerix.datamodels.UserData;

/**
 * The signed-in user, kept as the UserData the server answered with in the shared preferences
 * file "user_session". No stored user means nobody is signed in.
 */
public class UserSession {
    static final String PREFS = "user_session";
    static final String KEY_USER = "user_data";

    private final Context context;
    private final SharedPreferences prefs;

    public UserSession(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UserSession getInstance(Context context) {
        return new UserSession(context);
    }

    /**
     * Also keeps the user's course category where the screens read it: "catId" and "catName" in
     * the default preferences.
     */
    public void saveUserData(UserData userData) {
        prefs.edit().putString(KEY_USER, new Gson().toJson(userData)).apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("catId", userData.getCatId())
                .putString("catName", userData.getCatName()).apply();
    }

    /** The stored user, or null when nobody is signed in. */
    public UserData getUserData() {
        String json = prefs.getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserData.class);
    }

    public boolean isLoggedIn() {
        UserData userData = getUserData();
        return userData != null && userData.getToken() != null && !userData.getToken().isEmpty();
    }

    /** The signed-in user's token, or null when nobody is signed in. */
    public String getToken() {
        UserData userData = getUserData();
        return userData == null ? null : userData.getToken();
    }

    /** The signed-in user's id, or 0 when nobody is signed in. */
    public int getUserId() {
        UserData userData = getUserData();
        return userData == null ? 0 : userData.getUserId();
    }

    public String getUserName() {
        UserData userData = getUserData();
        return userData == null ? null : userData.getName();
    }

    public boolean isSubscribed() {
        UserData userData = getUserData();
        return userData != null && userData.isSubscribed();
    }

    /** True when the user holds the subscription or has bought any course. */
    public boolean hasPurchases() {
        UserData userData = getUserData();
        return userData != null && (userData.isSubscribed()
                || (userData.getActiveSubscriptions() != null && !userData.getActiveSubscriptions().isEmpty()));
    }

    /** Signs the user out: the stored user is removed. */
    public void clearSession() {
        prefs.edit().remove(KEY_USER).apply();
    }

    /** Removes everything this session file holds. */
    public void clearLoginData() {
        prefs.edit().clear().apply();
    }
}
