/*
 * Registers listeners with the system sensor service, each on the default sensor of its own type.
 * Listeners are gathered with addListener, start registers them at normal delay and stop
 * unregisters them all. A listener added after start waits for the next start.
 */
package net.talvezo.aw.hardware.sensor;

import android.content.Context;
import android.hardware.*;

import java.util.*;

public class SensorClient {
    private final SensorManager sensorManager;
    private final List<Listener> listeners = new ArrayList<>();

    public SensorClient(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void addListener(Listener listener) { listeners.add(listener); }

    public void start() {
        for (Listener listener : listeners) {
            Sensor sensor = sensorManager.getDefaultSensor(listener.getSensorType());
            // With no sensor of that type on the device, the listener is skipped silently.
            if (null != sensor) {
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() { listeners.forEach(sensorManager::unregisterListener); }

    public interface Listener extends SensorEventListener {
        int getSensorType();

        @Override
        default void onAccuracyChanged(Sensor sensor, int accuracy) { }
    }
}
