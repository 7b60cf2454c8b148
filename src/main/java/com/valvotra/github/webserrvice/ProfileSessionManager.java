/*
 * Reads string values from the private "profile_session" preferences and reports whether an active
 * network connection exists.
 */
package com.valvotra.github.webserrvice;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the logged-in user's session, kept in the app's session preferences, and the network state.
 */
public class ProfileSessionManager {
    private static final String PREF_NAME = "profile_session";
    private Context context;
    private SharedPreferences pref;

    public ProfileSessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String GetSharedPreferences(String key) {
        // A missing key gives an empty string rather than null, so callers can compare the result
        // without a null check.
        return pref.getString(key, "");
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which is reported as unavailable.
        return info != null && info.isConnected();
    }
}
