/*
 * Robolectric tests that run the watch face service end to end. Settings are broadcast first, then
 * the service and its engine are created. Results are checked by rendering into a bitmap and by
 * reading the shadow wake lock, broadcasts, sensor listeners and looper schedule.
 */
package net.talvezo.aw.watchface.face05;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.hardware.*;
import java.util.stream.IntStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AwWatchFaceServiceTest {
    static final String PROPERTY = "android_wear_wface_extra_prop_";
    final Context context = RuntimeEnvironment.getApplication();
    final ShadowLooper looper = shadowOf(context.getMainLooper());
    final ShadowSensorManager sensors = shadowOf(context.getSystemService(SensorManager.class));
    AwWatchFaceService service;

    void send(String action, String extra, String value) {
        context.sendBroadcast(new Intent("net.talvezo.aw.watchface.protocol.ACTION_" + action).putExtra(extra, value));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Settings are sent before the service is set up, and engine creation then applies settings in
     * full.
     */
    void start(String settings) {
        send("SETTINGS_CHANGED", "settings", settings);
        service = Robolectric.setupService(AwWatchFaceService.class);
        var engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
    }

    boolean shows(int color) {
        var bitmap = Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888);
        service.getWearEngine().onDraw(new Canvas(bitmap), new Rect(0, 0, 99, 99));
        // Scans all 99 * 99 = 9801 pixels; pixel 100 maps to x 1, y 1.
        return IntStream.range(0, 9801).anyMatch(pixel -> bitmap.getPixel(pixel % 99, pixel / 99) == color);
    }

    boolean awake() { return ShadowPowerManager.getLatestWakeLock().isHeld(); }

    void read(Sensor sensor, float value) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {value}).build());
    }

    @Test
    public void startsAndDrawsTheTimeInTheStoredSettings() {
        start("{style:navy,hourColor:" + Color.GREEN + ",leftComplicationId:3,topComplicationId:4,rightComplicationId:5}");
        // Navy 0xFF000080 is the background from style, green is the hour hand and red is the
        // default second hand.
        assertTrue(shows(0xFF000080) && shows(Color.GREEN) && shows(Color.RED));
        var style = service.getWearEngine().style;
        // Complication ids 3, 4 and 5 are expected in the stub style's a, d and c fields, in that
        // order.
        assertEquals("345", "" + style.a + style.d + style.c);
        service.getWearEngine().onAmbientModeChanged(true);
        assertFalse(shows(Color.RED));
    }

    @Test
    public void newSettingsReachOnlyTheirOwnRunningFace() {
        start("{refreshInterval:2}");
        looper.idleFor(java.time.Duration.ofSeconds(4));
        // After 4 seconds with a 2-second interval, the wake lock is held and a refresh is still
        // scheduled.
        assertTrue(awake() && !looper.getNextScheduledTaskTime().isZero());
        send("UPDATE_SETTINGS", "package_name", "other");
        // The update names another package, so no reload happens and previous and current stay the
        // same object.
        assertSame(service.previousSettings, service.settings);
        send("SETTINGS_CHANGED", "settings", "{extras:{" + PROPERTY + "always_draw_black_white_mode_value:DRAWING_BLACK_WHITE_MODE,"
                + PROPERTY + "color_filter_on_black_white_mode_value:COLOR_FILTER_MODE_COLOR_RED}}");
        // Black-white mode with a red filter paints every hand red on black, leaves no white, and
        // releases the wake lock.
        assertTrue(shows(Color.RED) && !shows(Color.WHITE) && !awake());
    }

    @Test
    public void exchangeAnswersWithTheFaceCondition() {
        send("EXCHANGE", "", "");
        // Index 1 skips the exchange request itself, which is the first broadcast recorded.
        var intent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
        var reply = intent.getAction() + intent.getStringExtra("settings");
        assertTrue(reply.contains("ACTION_NOTIFY{") && reply.contains("W2P_NOTIFY_WATCHFACE_CONDITION")
                && reply.contains("always_draw_black_white_mode_value\":\"DRAWING_COLORED_MODE")
                && reply.contains("extra_preference_key\":\"" + PROPERTY + "heart_rate\""));
    }

    @Test
    public void lightAndHeartRateReadingsRedrawTheFace() {
        var light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        var heart = ShadowSensor.newInstance(Sensor.TYPE_HEART_RATE);
        sensors.addSensor(light);
        sensors.addSensor(heart);
        start("{style:navy,refreshInterval:9,extras:{" + PROPERTY + "light_sensor_value:true," + PROPERTY + "heart_rate_value:true}}");
        // Ambient removes the second hand, so any red drawn afterwards can come only from the
        // heart-rate text.
        service.getWearEngine().onAmbientModeChanged(true);
        read(heart, 72);
        assertTrue(shows(Color.RED));
        read(light, 3);
        // 3 lux is below the dark threshold of 10, so the navy background turns black.
        assertFalse(shows(0xFF000080));
        read(light, 500);
        assertTrue(shows(0xFF000080));
        service.getWearEngine().onDestroy();
        // Destroying the engine must unregister the sensors, release the wake lock and cancel the
        // scheduled refresh.
        assertTrue(sensors.getListeners().isEmpty() && !awake() && looper.getNextScheduledTaskTime().isZero());
    }
}
