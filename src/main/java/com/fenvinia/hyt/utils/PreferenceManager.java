/*
 * Keeps the app's login, guide, house and notice flags in one private SharedPreferences file
 * behind a singleton. init must run before getInstance, which returns null until then. Every write
 * goes through apply, which updates memory at once and saves to disk in the background, so a get
 * right after a set already sees the new value. The selected house is stored as Gson JSON and read
 * back into a new House.
 */
package com.fenvinia.hyt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvinia.hyt.db.House;
import com.google.gson.Gson;

/**
 * The app's settings. The house saved by setSelectHouseInfo is the one getHouseInfo returns;
 * setLogined also keeps the phone that getPhone reads.
 */
public class PreferenceManager {
    private static final String PREFS_NAME = "hyt_prefs";
    private static final String KEY_FIRST = "first";
    private static final String KEY_LOGINED = "logined";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_LAST_TIME = "last_time";
    private static final String KEY_HAS_HOUSE = "has_house";
    private static final String KEY_HOUSE = "house_info";
    private static final String KEY_MANAGE_PHONE = "manage_phone";
    private static final String KEY_SHOW_SHAKE = "show_shake";
    private static final String KEY_WAIT_AUDIT = "wait_audit";
    /**
     * Set only by init; calling init again replaces it with a new instance over the same file.
     */
    private static PreferenceManager instance;
    private final SharedPreferences mPreferences;
    private final Gson gson = new Gson();

    private PreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context lives as long as the process, so the singleton holds no
        // activity.
        instance = new PreferenceManager(context.getApplicationContext());
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    public boolean isFirst() {
        // Defaults to true, so a fresh install counts as a first launch until setFirst(false) is
        // called.
        return mPreferences.getBoolean(KEY_FIRST, true);
    }

    public void setFirst(boolean first) {
        mPreferences.edit().putBoolean(KEY_FIRST, first).apply();
    }

    public boolean getLogined() {
        return mPreferences.getBoolean(KEY_LOGINED, false);
    }

    public void setLogined(boolean logined, String phone) {
        // Both values go in one edit and are saved together. exit later clears the login flag but
        // keeps the phone.
        mPreferences.edit().putBoolean(KEY_LOGINED, logined).putString(KEY_PHONE, phone).apply();
    }

    public String getPhone() {
        // Empty when no phone was ever saved; getHouseInfo puts this value into its fallback
        // house.
        return mPreferences.getString(KEY_PHONE, "");
    }

    public void setPhone(String phone) {
        mPreferences.edit().putString(KEY_PHONE, phone).apply();
    }

    public long getLastTime() {
        return mPreferences.getLong(KEY_LAST_TIME, 0);
    }

    public void setLastTime(long time) {
        mPreferences.edit().putLong(KEY_LAST_TIME, time).apply();
    }

    public boolean hasHouse() {
        return mPreferences.getBoolean(KEY_HAS_HOUSE, false);
    }

    public void setHasHouse(boolean hasHouse) {
        mPreferences.edit().putBoolean(KEY_HAS_HOUSE, hasHouse).apply();
    }

    public void setSelectHouseInfo(House house) {
        // Stored as JSON, so getHouseInfo later returns a new House built from it, not the object
        // passed in here.
        mPreferences.edit().putString(KEY_HOUSE, gson.toJson(house)).apply();
    }

    /**
     * The selected house; with none, an empty house (ids 0) with the stored phone.
     */
    public House getHouseInfo() {
        String json = mPreferences.getString(KEY_HOUSE, null);
        if (json != null) {
            return gson.fromJson(json, House.class);
        }
        String phone = getPhone();
        // The fallback is built fresh on each call and is not stored, so getHouseInfo keeps
        // returning a fallback until setSelectHouseInfo runs.
        return new House(0L, "", 0L, 0L, 0L, "", 0L, 0L, "", 0L, 0L, phone);
    }

    public void clearHouseInfo() {
        mPreferences.edit().remove(KEY_HOUSE).apply();
    }

    public String getManagePhone() {
        return mPreferences.getString(KEY_MANAGE_PHONE, "");
    }

    public void setManagePhone(String phone) {
        mPreferences.edit().putString(KEY_MANAGE_PHONE, phone).apply();
    }

    public boolean isShowShake() {
        // Defaults to true; setShakeNoticeGone turns it off, and nothing in this class turns it
        // back on.
        return mPreferences.getBoolean(KEY_SHOW_SHAKE, true);
    }

    public void setShakeNoticeGone() {
        mPreferences.edit().putBoolean(KEY_SHOW_SHAKE, false).apply();
    }

    public void waitAudit(boolean wait) {
        mPreferences.edit().putBoolean(KEY_WAIT_AUDIT, wait).apply();
    }

    /**
     * Ends the login and forgets the selected house.
     */
    public void exit() {
        // The phone, the first-launch flag, the shake notice flag and the manage phone are left as
        // they were, so getPhone still returns the last phone.
        mPreferences.edit().putBoolean(KEY_LOGINED, false).putBoolean(KEY_HAS_HOUSE, false)
                .remove(KEY_HOUSE).apply();
    }
}
