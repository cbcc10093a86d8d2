/*
 * A canvas engine that also gives out a new preferences reader over its context on each call.
 */
package net.talvezo.aw.watchface.face01;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import net.talvezo.aw.watchface.canvas.CanvasEngine;
import net.talvezo.aw.watchface.engine.EngineCallback;

public class SettingsManager extends CanvasEngine {
    public SettingsManager(Context context, View view, Handler handler, EngineCallback callback) {
        super(context, view, handler, callback);
    }

    public SensorPreferences getPreferences() { return new SensorPreferences(context); }
}
