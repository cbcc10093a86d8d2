/*
 * Copies one stored preference into a settings extras map, using the key with a value suffix and
 * the default when nothing is stored.
 */
package net.talvezo.aw.intent_conn.listener;

import android.content.Context;
import android.preference.PreferenceManager;

import net.talvezo.aw.watchface.settings.data.SettingsExtras;

public class ConnectionListener {
    private final String key;
    private final String defaultValue;

    public ConnectionListener(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() { return key; }

    public void apply(Context context, SettingsExtras extras) {
        // For key k, the name both read and written is k_value.
        String name = key + "_value";
        extras.put(name, PreferenceManager.getDefaultSharedPreferences(context).getString(name, defaultValue));
    }
}
