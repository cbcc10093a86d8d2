/*
 * On an update for this package, keeps the current settings as the previous ones, reloads them
 * from the store and applies them as a partial change.
 */
package net.talvezo.aw.watchface.face05;

import net.talvezo.aw.watchface.face01.SettingsListener;

public class SettingsUpdateReceiver extends SettingsListener {
    private final AwWatchFaceService service;

    public SettingsUpdateReceiver(AwWatchFaceService service) { this.service = service; }

    @Override
    public void onSettingsUpdated() {
        service.previousSettings = service.settings;
        service.settings = service.settingsStore.load();
        service.onSettingsChanged(false);
    }
}
