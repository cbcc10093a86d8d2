/*
 * Holds one shared switch and the latest light reading. It is dark only when the switch is on and
 * the reading is below 10 lux, and the starting NaN never counts as dark.
 */
package net.talvezo.aw.watchface.controller;

public enum BlackWhiteController {
    INSTANCE;
    private boolean enabled;
    private float light = Float.NaN;

    public static BlackWhiteController getInstance() { return INSTANCE; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setLight(float lux) { light = lux; }
    public boolean isDark() { return enabled && light < 10; }
}
