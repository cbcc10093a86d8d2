/*
 * Base for a drawing engine. It holds the three hand colors and the ambient flag that subclasses
 * read in draw, and it sends every redraw request through the host's callback. Color setters
 * redraw only when asked, so several colors can be set and then refreshed once.
 */
package net.talvezo.aw.watchface.engine;

import android.content.Context;
import android.graphics.*;
import android.os.Handler;
import android.view.View;

public abstract class WatchFaceEngine {
    protected final Context context;
    private final EngineCallback callback;
    protected int hourColor, minuteColor, secondColor;
    protected boolean ambient;
    private boolean ambientEnabled;

    public WatchFaceEngine(Context context, View view, Handler handler, EngineCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public abstract void draw(Canvas canvas, Rect bounds);

    public void refresh() { callback.invalidate(); }

    protected void refreshIf(boolean refresh) {
        if (refresh) {
            refresh();
        }
    }

    public void setHourColor(int color, boolean refresh) {
        hourColor = color;
        refreshIf(refresh);
    }

    public void setMinuteColor(int color, boolean refresh) {
        minuteColor = color;
        refreshIf(refresh);
    }

    public void setSecondColor(int color, boolean refresh) {
        secondColor = color;
        refreshIf(refresh);
    }

    public void setAmbientEnabled(boolean enabled) { ambientEnabled = enabled; }

    /**
     * Ambient counts only if ambient support was enabled first. With support off, entering ambient
     * still redraws but keeps the full face.
     */
    public void setAmbient(boolean inAmbientMode) {
        ambient = ambientEnabled && inAmbientMode;
        refresh();
    }
}
