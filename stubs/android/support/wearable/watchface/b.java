// Stand-in for the Wear support library's engine.
package android.support.wearable.watchface;

import android.graphics.*;
import android.service.wallpaper.WallpaperService;

public class b extends WallpaperService.Engine {
    public l style;

    public b(WallpaperService service) { service.super(); }
    public void a(l style) { this.style = style; }
    /**
     * Does nothing here, while the library engine schedules a redraw.
     */
    public void invalidate() { }
    public void onAmbientModeChanged(boolean inAmbientMode) { }
    public void onDraw(Canvas canvas, Rect bounds) { }
}
