/*
 * Stores and reads the signed-in user's email, id, token, role id and role-id list in the app's
 * default shared preferences, so every component holding a Context sees the same values. Each
 * setter writes one key and each getter reads it back with a fixed fallback. The role list is kept
 * as a JSON array string and parsed into integers on every read.
 */
package com.gallemex.teammanager.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPrefsUtils {

    private static final String USER_EMAIL = "USER_EMAIL";
    private static final String USER_ID = "USER_ID";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String ROLE_ID = "ROLE_ID";
    private static final String ROLE_ID_LIST = "ROLE_ID_LIST";

    /**
     * Every accessor goes through the app-wide default preferences file, so values persist across
     * launches and are shared by all callers.
     */
    private static SharedPreferences getPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    // User email
    public static void setUserEmail(Context context, String email) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after the set already sees the new value.
        getPref(context).edit().putString(USER_EMAIL, email).apply();
    }
    public static String getUserEmail(Context context) {
        return getPref(context).getString(USER_EMAIL, null);
    }

    // UserID
    public static void setUserId(Context context, int id) {
        getPref(context).edit().putInt(USER_ID, id).apply();
    }
    public static int getUserId(Context context) {
        return getPref(context).getInt(USER_ID, 0);
    }

    // Token
    public static void setUserToken(Context context, String token) {
        getPref(context).edit().putString(USER_TOKEN, token).apply();
    }
    public static String getUserToken(Context context) {
        return getPref(context).getString(USER_TOKEN, null);
    }

    public static void setRoleId(Context context, int role) {
        getPref(context).edit().putInt(ROLE_ID, role).apply();
    }
    public static int getRoleId(Context context) {
        return getPref(context).getInt(ROLE_ID, 0);
    }

    // role list
    public static void setRoleIdList(Context context, String list) {
        getPref(context).edit().putString(ROLE_ID_LIST, list).apply();
    }
    public static ArrayList<Integer> getRoleIdList(Context context) {
        // A list never stored (or cleared at logout) reads as an empty one.
        String role = getPref(context).getString(ROLE_ID_LIST, "[]");
        ArrayList<Integer> roleList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(role);
            for(int i = 0; i < jsonArray.length(); i++) {
                // An element that cannot be read as an int jumps to the catch and ends the loop,
                // keeping the ids read before it; a stored "[13,4]" yields [13, 4].
                roleList.add(jsonArray.getInt(i));
            }
        } catch (JSONException e) {

        }
        return roleList;
    }
}
