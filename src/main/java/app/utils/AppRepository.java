/*
 * A thin wrapper over one preferences file; ApplicationApp opens it under the package name.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file: settings and cached values, read back with a default.
 */
public class AppRepository {
    private final SharedPreferences preferences;

    public AppRepository(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // that follows already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
