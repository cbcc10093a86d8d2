/*
 * On each exchange, loads the stored watch-face settings, tags them with the
 * condition-notification type, lets every preference listener from the settings manager act on the
 * extras, and sends the result back through the event. When new settings arrive, it saves them and
 * broadcasts the update-settings action. That is the same action the face05 watch-face service
 * registers its settings receiver for.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.content.Intent;

import net.talvezo.aw.intent_conn.ConnectionEvent;
import net.talvezo.aw.intent_conn.listener.ConnectionListener;
import net.talvezo.aw.watchface.settings.SettingsReceiver;
import net.talvezo.aw.watchface.settings.data.SettingsBroadcast;
import net.talvezo.aw.watchface.settings.data.WatchFaceSettings;

import java.util.List;

public class ExchangeReceiver extends SettingsReceiver {
    private static final String TAG = ExchangeReceiver.class.getSimpleName();
    /**
     * Built with all-null arguments; here it is only used to reach the preference listeners.
     */
    private final SettingsManager settingsManager = new SettingsManager(null, null, null, null);

    @Override
    public void onExchange(Context context, ConnectionEvent event) {
        super.onExchange(context, event);

        SettingsStore store = new SettingsStore(context);
        WatchFaceSettings settings = store.load();

        // The type string is set on the loaded object before the listeners run, so the message
        // sent below carries it.
        settings.type = "W2P_NOTIFY_WATCHFACE_CONDITION";
        List<ConnectionListener> listeners = settingsManager.getPreferences().getListeners();
        for(ConnectionListener listener : listeners) {
            String key = listener.getKey();
            // The one extras map is reused, so this key is overwritten on each pass; each listener
            // sees only its own key while it applies.
            settings.extras.put("extra_preference_key", key);
            listener.apply(context, settings.extras);
        }

        event.send(new SettingsBroadcast().toMessage(context, settings));
    }

    @Override
    public void onSettingsChanged(Context context, WatchFaceSettings settings) {
        super.onSettingsChanged(context, settings);
        SettingsStore store = new SettingsStore(context);
        // The settings are saved before the broadcast, so anything reacting to it can load the new
        // values from the store.
        store.save(settings);

        Intent broadcast = new Intent("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS");
        broadcast.putExtra("package_name", context.getPackageName());
        context.sendBroadcast(broadcast);
    }
}
