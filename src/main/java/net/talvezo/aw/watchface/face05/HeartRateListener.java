/*
 * Heart-rate sensor listener. Each event stores its first value, cut to an int, in the shared
 * controller and asks the drawing engine to redraw.
 */
package net.talvezo.aw.watchface.face05;

import android.hardware.*;

import net.talvezo.aw.hardware.sensor.SensorClient;
import net.talvezo.aw.watchface.controller.HeartRateController;

public class HeartRateListener implements SensorClient.Listener {
    private final AwWatchFaceService service;

    public HeartRateListener(AwWatchFaceService service) { this.service = service; }

    @Override
    public int getSensorType() { return Sensor.TYPE_HEART_RATE; }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading of 72.9 is stored as 72.
        HeartRateController.getInstance().setHeartRate((int) event.values[0]);
        service.getWatchFaceEngine().refresh();
    }
}
