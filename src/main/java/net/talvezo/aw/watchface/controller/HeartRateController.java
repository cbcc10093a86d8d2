/*
 * Holds one shared enabled flag and the last heart rate, which the sensor listener writes and
 * drawing reads. The rate starts at 0, and 0 draws nothing.
 */
package net.talvezo.aw.watchface.controller;

public enum HeartRateController {
    INSTANCE;
    private boolean enabled;
    private int heartRate;

    public static HeartRateController getInstance() { return INSTANCE; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    public int getHeartRate() { return heartRate; }
}
