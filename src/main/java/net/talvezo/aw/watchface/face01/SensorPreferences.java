/*
 * Reads the face's extra settings from the default shared preferences, and lists the preference
 * keys, with their defaults, that are offered to a settings exchange.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.preference.PreferenceManager;

import net.talvezo.aw.intent_conn.listener.ConnectionListener;

import java.util.List;

public class SensorPreferences {
    private static final String PREFIX = "android_wear_wface_extra_prop_";
    private final Context context;

    public SensorPreferences(Context context) { this.context = context; }

    private String get(String name) {
        // A key is the prefix, the name and _value. A missing key gives null, which every check
        // below treats as off.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFIX + name + "_value", null);
    }

    public boolean isLightSensorEnabled() { return "true".equals(get("light_sensor")); }
    public boolean isHeartRateEnabled() { return "true".equals(get("heart_rate")); }

    /**
     * Only this exact string turns the mode on; the default DRAWING_COLORED_MODE leaves it off.
     */
    public boolean isBlackWhiteModeEnabled() { return "DRAWING_BLACK_WHITE_MODE".equals(get("always_draw_black_white_mode")); }

    public List<ConnectionListener> getListeners() {
        return List.of(
                new ConnectionListener(PREFIX + "always_draw_black_white_mode", "DRAWING_COLORED_MODE"),
                new ConnectionListener(PREFIX + "color_filter_on_black_white_mode", "COLOR_FILTER_MODE_NONE"),
                new ConnectionListener(PREFIX + "light_sensor", "false"),
                new ConnectionListener(PREFIX + "heart_rate", "false"));
    }
}
