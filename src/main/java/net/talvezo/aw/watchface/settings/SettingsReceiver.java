/*
 * Handles two protocol actions. An exchange request is given a broadcast sender for replies, and a
 * settings change has its JSON settings extra parsed into a settings object. Other actions are
 * ignored, and both hooks do nothing until a subclass overrides them.
 */
package net.talvezo.aw.watchface.settings;

import android.content.*;

import com.google.gson.Gson;

import net.talvezo.aw.intent_conn.ConnectionEvent;
import net.talvezo.aw.watchface.settings.data.WatchFaceSettings;

public class SettingsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("net.talvezo.aw.watchface.protocol.ACTION_EXCHANGE".equals(action)) {
            onExchange(context, new ConnectionEvent(context));
        } else if ("net.talvezo.aw.watchface.protocol.ACTION_SETTINGS_CHANGED".equals(action)) {
            // Without the extra, Gson parses a null string and returns null.
            onSettingsChanged(context, new Gson().fromJson(intent.getStringExtra("settings"), WatchFaceSettings.class));
        }
    }

    public void onExchange(Context context, ConnectionEvent event) { }
    public void onSettingsChanged(Context context, WatchFaceSettings settings) { }
}
