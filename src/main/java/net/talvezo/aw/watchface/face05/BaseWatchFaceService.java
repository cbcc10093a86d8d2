/*
 * A wallpaper service that wraps a Wear engine and forwards its events to a drawing engine built
 * by the subclass. Creation runs in a fixed order: the Wear engine is stored, onStart runs, the
 * drawing engine is built, then settings are applied in full.
 */
package net.talvezo.aw.watchface.face05;

import android.content.Context;
import android.graphics.*;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.b;
import android.view.*;

import net.talvezo.aw.watchface.engine.*;

public abstract class BaseWatchFaceService extends WallpaperService {
    private WatchFaceEngine watchFaceEngine;
    private b wearEngine;

    public abstract WatchFaceEngine createEngine(Context context, View view, Handler handler, EngineCallback callback);

    public abstract void onStart(b engine);
    public abstract void onSettingsChanged(boolean everything);
    public abstract void onEngineDestroy();

    public void onResume() { }
    public void onPause() { }
    public Context getServiceContext() { return this; }
    public WatchFaceEngine getWatchFaceEngine() { return watchFaceEngine; }
    public b getWearEngine() { return wearEngine; }

    @Override
    public Engine onCreateEngine() { return new WearEngine(); }

    /**
     * The inherited invalidate fulfils EngineCallback, so refresh on the drawing engine asks this
     * engine to redraw.
     */
    private class WearEngine extends b implements EngineCallback {
        WearEngine() { super(BaseWatchFaceService.this); }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            wearEngine = this;
            // onStart runs before the drawing engine exists, so getWatchFaceEngine still returns
            // null inside it.
            onStart(this);
            watchFaceEngine = createEngine(BaseWatchFaceService.this, null, new Handler(), this);
            // Settings are applied only after the engine exists; true marks a full update.
            onSettingsChanged(true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                onResume();
            } else {
                onPause();
            }
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) { watchFaceEngine.setAmbient(inAmbientMode); }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) { watchFaceEngine.draw(canvas, bounds); }

        @Override
        public void onDestroy() {
            onEngineDestroy();
            super.onDestroy();
        }
    }
}
