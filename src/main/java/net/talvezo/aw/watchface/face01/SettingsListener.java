/*
 * Passes a settings broadcast on only when its package_name extra matches this app's package; any
 * other name, or none, is ignored.
 */
package net.talvezo.aw.watchface.face01;

import android.content.*;

public abstract class SettingsListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getPackageName().equals(intent.getStringExtra("package_name"))) {
            onSettingsUpdated();
        }
    }

    public abstract void onSettingsUpdated();
}
