/*
 * Stand-in for Firebase Remote Config, whose server can't be reached here. fetchAndActivate()
 * loads the key/value pairs of the JSON object in the file that the setting "remote.config.file"
 * names; with no setting there are no values. getString gives "" for an unknown key.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String SOURCE_SETTING = "remote.config.file";
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Fetches and activates; the task's result tells whether the values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        String source = System.getProperty(SOURCE_SETTING);
        if (source != null && !source.isEmpty()) {
            try {
                String json = new String(Files.readAllBytes(Paths.get(source)), StandardCharsets.UTF_8);
                fetched = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        boolean changed = !fetched.equals(values);
        values.clear();
        values.putAll(fetched);
        return Tasks.forResult(changed);
    }
}
