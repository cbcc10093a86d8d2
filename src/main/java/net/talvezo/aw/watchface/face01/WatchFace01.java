/*
 * Gives a new preferences reader for its context on each call.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;

public class WatchFace01 {
    private final Context context;

    public WatchFace01(Context context) { this.context = context; }
    public SensorPreferences getPreferences() { return new SensorPreferences(context); }
}
