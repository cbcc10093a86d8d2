/*
 * Drives a watch face whose behaviour follows stored settings and shared preferences. onStart
 * loads the settings, starts light and heart-rate sensors as the preferences ask, configures
 * complications and registers for the settings-update broadcast. onSettingsChanged compares
 * previousSettings with settings and pushes only the parts that differ to the engine, or all of
 * them when everything is true. applyPreferences sets the black/white mode and colour filter, then
 * uses refreshInterval to choose between a held wake lock, no refresh, or a delayed RefreshTask.
 * onEngineDestroy undoes the start-up work.
 */
package net.talvezo.aw.watchface.face05;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;

import net.talvezo.aw.hardware.sensor.SensorClient;
import net.talvezo.aw.watchface.controller.BlackWhiteController;
import net.talvezo.aw.watchface.controller.HeartRateController;
import net.talvezo.aw.watchface.canvas.CanvasEngine;
import net.talvezo.aw.watchface.engine.EngineCallback;
import net.talvezo.aw.watchface.engine.WatchFaceEngine;
import net.talvezo.aw.watchface.settings.data.WatchFaceSettings;
import net.talvezo.aw.watchface.face01.SettingsListener;
import net.talvezo.aw.watchface.face01.SettingsManager;
import net.talvezo.aw.watchface.face01.SettingsStore;
import net.talvezo.aw.watchface.face01.SensorPreferences;
import net.talvezo.aw.watchface.face01.WatchFace01;

public class AwWatchFaceService extends BaseWatchFaceService {
    private static final String TAG = WatchFace01.class.getSimpleName();
    final Handler handler = new Handler();
    SettingsStore settingsStore;
    WatchFaceSettings settings;
    WatchFaceSettings previousSettings = null;
    private final SettingsListener settingsReceiver = new SettingsUpdateReceiver(this);
    private SensorClient sensorClient;
    Runnable refreshTask = null;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Cancelling first keeps at most one task pending. The interval is in seconds, so 30 becomes a
     * 30000 ms delay. The wake lock is held while the task waits.
     */
    private void scheduleRefresh(int interval) {
        cancelRefresh();
        acquireWakeLock();
        refreshTask = new RefreshTask(this, interval);
        handler.postDelayed(refreshTask, interval * 1000);
    }

    /**
     * Complication ids come from settings, so settings must be loaded first. The method runs again
     * from onSettingsChanged when any of the three ids changes.
     */
    private void configureComplications(android.support.wearable.watchface.b engine) {
        engine.a(new android.support.wearable.watchface.l(this)
                .a(settings.leftComplicationId)
                .b(0)
                .a(false)
                .f(49)
                .g(49)
                .e(2)
                .d(settings.topComplicationId)
                .c(settings.rightComplicationId)
                .a());
    }

    /**
     * The black/white controller is on if either black/white mode or the light sensor is enabled.
     * For example, light on and black/white off still enables it.
     */
    private void startSensors() {
        SensorPreferences pref = settingsStore.getConfig().getPreferences();
        boolean lightSensor = pref.isLightSensorEnabled();
        boolean blackWhiteMode = pref.isBlackWhiteModeEnabled();
        BlackWhiteController.getInstance().setEnabled(blackWhiteMode || lightSensor);

        boolean heartRateSensor = pref.isHeartRateEnabled();
        HeartRateController.getInstance().setEnabled(heartRateSensor);

        if (lightSensor || heartRateSensor) {
            // An earlier client is stopped before it is replaced, so two clients never run at
            // once.
            stopSensors();
            sensorClient = new SensorClient(getServiceContext());

            if (lightSensor) {
                sensorClient.addListener(new LightListener(this));
            }

            if (heartRateSensor) {
                sensorClient.addListener(new HeartRateListener(this));
            }


            // Started only after every wanted listener has been added.
            sensorClient.start();
        }
    }

    private void stopSensors() {
        // The null check makes repeated calls harmless, and clearing the field lets startSensors
        // build a fresh client.
        if (null != sensorClient) {
            sensorClient.stop();
            sensorClient = null;
        }
    }

    private void cancelRefresh() {
        // The field is cleared so scheduleRefresh and applyPreferences see that no task is
        // pending.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
        }
    }

    @Override
    public WatchFaceEngine createEngine(Context context, View view, Handler handler, EngineCallback callback) {
        SettingsManager engine = new SettingsManager(context, view, handler, callback);
        // Reads settings.style, so settings must be non-null before the engine is created.
        engine.setStyle(settings.style);
        engine.setAmbientEnabled(true);
        return engine;
    }

    @Override
    public void onStart(android.support.wearable.watchface.b engine) {
        super.onCreate();

        // The store must exist before startSensors, which reads its config.
        settingsStore = new SettingsStore(this);

        startSensors();

        settings = settingsStore.load();
        previousSettings = settings;

        configureComplications(engine);

        // The same action that ExchangeReceiver broadcasts after it saves new settings.
        registerReceiver(settingsReceiver, new IntentFilter("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS"));
    }

    @Override
    public void onSettingsChanged(boolean everything) {
        WatchFaceEngine engine = getWatchFaceEngine();

        // Style is compared with equals, and the cast assumes the engine is a CanvasEngine.
        if (!previousSettings.style.equals(settings.style) || everything) {
            CanvasEngine canvasEngine = (CanvasEngine) engine;
            canvasEngine.setStyle(settings.style);
            canvasEngine.refresh();
        }

        if (previousSettings.hourColor != settings.hourColor || everything) {
            engine.setHourColor(settings.hourColor, true);
        }

        if (previousSettings.minuteColor != settings.minuteColor || everything) {
            engine.setMinuteColor(settings.minuteColor, true);
        }

        if (previousSettings.secondColor != settings.secondColor || everything) {
            engine.setSecondColor(settings.secondColor, true);
        }

        // A change to any one of the three ids reconfigures all the complications at once.
        boolean complicationsChanged = previousSettings.leftComplicationId != settings.leftComplicationId
                || previousSettings.topComplicationId != settings.topComplicationId
                || previousSettings.rightComplicationId != settings.rightComplicationId
                || everything;

        if (complicationsChanged) {
            configureComplications(getWearEngine());
        }

        // Extras are compared by content. This is the only block that ignores everything. It
        // reapplies style and preferences before one refresh.
        if (!previousSettings.extras.getContent().equals(settings.extras.getContent())) {
            CanvasEngine canvasEngine = (CanvasEngine) engine;
            canvasEngine.setStyle(settings.style);
            applyPreferences();
            canvasEngine.refresh();
        }

        if (previousSettings.refreshInterval != settings.refreshInterval || everything) {
            // A changed interval is applied through applyPreferences, which cancels, reschedules
            // or switches the wake lock.
            applyPreferences();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplying on resume restores the refresh schedule and wake-lock state for the current
        // settings.
        applyPreferences();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseWakeLock();
    }

    @Override
    public void onEngineDestroy() {
        // The order is the reverse of start-up. The receiver is removed first so no update arrives
        // while sensors, timer and lock are torn down.
        unregisterReceiver(settingsReceiver);
        stopSensors();
        cancelRefresh();
        releaseWakeLock();
        super.onDestroy();
    }

    public void applyPreferences() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getServiceContext());
        CanvasEngine engine = (CanvasEngine) getWatchFaceEngine();
        // With no engine, the drawing mode and colour filter are skipped, but the refresh handling
        // below still runs.
        if (null != engine) {
            String drawingMode = pref.getString("android_wear_wface_extra_prop_always_draw_black_white_mode_value", "DRAWING_COLORED_MODE");
            // An unrecognised mode string leaves the engine's black/white state as it was.
            if ("DRAWING_COLORED_MODE".equals(drawingMode)) {
                engine.setBlackWhiteMode(false);
            } else if ("DRAWING_BLACK_WHITE_MODE".equals(drawingMode)) {
                engine.setBlackWhiteMode(true);
            }

            String colorFilterMode = pref.getString("android_wear_wface_extra_prop_color_filter_on_black_white_mode_value", "COLOR_FILTER_MODE_NONE");
            // Each mode string maps to one Color constant; for example
            // "COLOR_FILTER_MODE_COLOR_RED" gives Color.RED. An unknown string changes nothing.
            if ("COLOR_FILTER_MODE_NONE".equals(colorFilterMode)) {
                engine.setColorFilter(Color.WHITE, false);
            } else if ("COLOR_FILTER_MODE_COLOR_BLUE".equals(colorFilterMode)) {
                engine.setColorFilter(Color.BLUE, false);
            } else if ("COLOR_FILTER_MODE_COLOR_RED".equals(colorFilterMode)) {
                engine.setColorFilter(Color.RED, false);
            } else if ("COLOR_FILTER_MODE_COLOR_MAGENDA".equals(colorFilterMode)) {
                engine.setColorFilter(Color.MAGENTA, false);
            } else if ("COLOR_FILTER_MODE_COLOR_GREEN".equals(colorFilterMode)) {
                engine.setColorFilter(Color.GREEN, false);
            } else if ("COLOR_FILTER_MODE_COLOR_CYAN".equals(colorFilterMode)) {
                engine.setColorFilter(Color.CYAN, false);
            } else if ("COLOR_FILTER_MODE_COLOR_YELLOW".equals(colorFilterMode)) {
                engine.setColorFilter(Color.YELLOW, false);
            }
        }

        // A value of -1 keeps the screen awake with no timer. A value of 0 stops both the timer
        // and the lock. A positive value, such as 60, schedules a RefreshTask after 60000 ms.
        if (-1 == settings.refreshInterval) {
            cancelRefresh();
            acquireWakeLock();
        } else if (settings.refreshInterval == 0) {
            cancelRefresh();
            releaseWakeLock();
        } else {
            scheduleRefresh(settings.refreshInterval);
        }
    }

    public void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A lock is only created when none is held, so repeated calls never stack acquisitions.
        if (null == wakeLock) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "AwWatchFaceService");
            wakeLock.acquire();
        }
    }

    public void releaseWakeLock() {
        if (null != wakeLock) {
            // Any exception from release is printed rather than thrown. The field is then cleared,
            // so the next acquire creates a new lock.
            try {
                wakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            wakeLock = null;
        }
    }
}
