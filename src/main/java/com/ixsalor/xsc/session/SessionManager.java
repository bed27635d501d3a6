/*
 * Stores the session in the private SharedPreferences file "session": a logged_in flag, and the
 * User serialized to JSON by Gson under user. The flag and the user are written by separate calls
 * and nothing links them, so isLoggedIn reads only the flag. Each write uses apply(), which
 * updates the in-memory values at once and saves to disk in the background.
 */
package com.ixsalor.xsc.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixsalor.xsc.Model.User;

public class SessionManager {
    private static final String PREFS = "session";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean(KEY_LOGGED_IN, false);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public static User getUser(Context context) {
        // With no stored user, getString yields null and Gson turns that into null, so callers
        // must handle a null User.
        return User.getUser(prefs(context).getString(KEY_USER, null));
    }

    public static void saveUser(Context context, User user) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void clearUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }
}
