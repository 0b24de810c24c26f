package com.evtania.linlin.comm;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtania.linlin.app.LLApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings, kept across runs in one SharedPreferences file.
 */
public class Preferences {

    private static final Preferences INSTANCE = new Preferences();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LLApplication.getInstance().getSharedPreferences("linlin", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A copy of the stored set, which the caller may change and put back: SharedPreferences skips a
     * put of the very set it handed out, as it is equal to the stored one.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> value = prefs().getStringSet(key, defValue);
        return value == null ? null : new HashSet<>(value);
    }

    public void putStringSet(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
