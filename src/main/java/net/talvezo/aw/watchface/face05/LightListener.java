/*
 * Light sensor listener. Each reading in lux goes to the shared black-white controller and the
 * face is redrawn, so crossing 10 lux switches modes on the next draw.
 */
package net.talvezo.aw.watchface.face05;

import android.hardware.*;

import net.talvezo.aw.hardware.sensor.SensorClient;
import net.talvezo.aw.watchface.controller.BlackWhiteController;

public class LightListener implements SensorClient.Listener {
    private final AwWatchFaceService service;

    public LightListener(AwWatchFaceService service) { this.service = service; }

    @Override
    public int getSensorType() { return Sensor.TYPE_LIGHT; }

    @Override
    public void onSensorChanged(SensorEvent event) {
        BlackWhiteController.getInstance().setLight(event.values[0]);
        service.getWatchFaceEngine().refresh();
    }
}
