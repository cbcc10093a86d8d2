/*
 * Saves the whole settings object as JSON under one key in the default shared preferences, and
 * also writes each extra as its own preference so that single-key readers see it.
 */
package net.talvezo.aw.watchface.face01;

import android.content.*;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import net.talvezo.aw.watchface.settings.data.WatchFaceSettings;

public class SettingsStore {
    private final Context context;
    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public WatchFaceSettings load() {
        // With nothing stored, "{}" is parsed, so every field keeps its declared default.
        return new Gson().fromJson(preferences.getString("settings", "{}"), WatchFaceSettings.class);
    }

    public void save(WatchFaceSettings settings) {
        SharedPreferences.Editor editor = preferences.edit().putString("settings", new Gson().toJson(settings));
        settings.extras.getContent().forEach(editor::putString);
        editor.apply();
    }

    public WatchFace01 getConfig() { return new WatchFace01(context); }
}
