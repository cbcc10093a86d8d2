/*
 * Plain fields that Gson fills from JSON. Missing fields keep these defaults: black style, white
 * hour and minute hands and a red second hand.
 */
package net.talvezo.aw.watchface.settings.data;

import android.graphics.Color;

public class WatchFaceSettings {
    public String type;
    public String style = "black";
    public int hourColor = Color.WHITE, minuteColor = Color.WHITE, secondColor = Color.RED;
    public int leftComplicationId, topComplicationId, rightComplicationId, refreshInterval;
    public SettingsExtras extras = new SettingsExtras();
}
