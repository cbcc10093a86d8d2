/*
 * Builds the notify intent that carries this package's name, the name that settings listeners
 * check, and the settings as JSON.
 */
package net.talvezo.aw.watchface.settings.data;

import android.content.*;

import com.google.gson.Gson;

public class SettingsBroadcast {
    public Intent toMessage(Context context, WatchFaceSettings settings) {
        return new Intent("net.talvezo.aw.watchface.protocol.ACTION_NOTIFY")
                .putExtra("package_name", context.getPackageName())
                .putExtra("settings", new Gson().toJson(settings));
    }
}
