/*
 * Draws an analog face: three hands rotated about the center and, when the shared heart-rate
 * controller has a positive reading, the rate as text. In black-white mode, set here or by the
 * shared light controller, the background turns black and the hands and text take the filter
 * color.
 */
package net.talvezo.aw.watchface.canvas;

import android.content.Context;
import android.graphics.*;
import android.os.Handler;
import android.view.View;

import net.talvezo.aw.watchface.controller.*;
import net.talvezo.aw.watchface.engine.*;

import java.util.Calendar;

public class CanvasEngine extends WatchFaceEngine {
    private final Paint paint = new Paint();
    private int background;
    private boolean blackWhiteMode;
    private int colorFilter = Color.WHITE;

    public CanvasEngine(Context context, View view, Handler handler, EngineCallback callback) {
        super(context, view, handler, callback);
    }

    public void setStyle(String style) {
        try {
            // A string the parser rejects, such as an unknown color name, gives a black
            // background.
            background = Color.parseColor(style);
        } catch (IllegalArgumentException e) {
            background = Color.BLACK;
        }
    }

    public void setBlackWhiteMode(boolean blackWhiteMode) { this.blackWhiteMode = blackWhiteMode; }

    public void setColorFilter(int color, boolean refresh) {
        colorFilter = color;
        refreshIf(refresh);
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        boolean blackWhite = blackWhiteMode || BlackWhiteController.getInstance().isDark();
        canvas.drawColor(blackWhite ? Color.BLACK : background);
        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        // Minutes carry seconds as a fraction: at 10:30:30 minutes is 30.5, the minute hand is at
        // 183 degrees and the hour hand at (10 + 30.5/60) * 30 = 315.25.
        float minutes = now.get(Calendar.MINUTE) + seconds / 60;
        float radius = bounds.width() / 2f;
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        drawHand(canvas, (now.get(Calendar.HOUR) + minutes / 60) * 30, radius / 2, 8, blackWhite ? colorFilter : hourColor);
        drawHand(canvas, minutes * 6, radius * 0.8f, 4, blackWhite ? colorFilter : minuteColor);
        // The second hand is dropped only through the base's ambient flag, which also needs
        // ambient support enabled.
        if (!ambient) {
            drawHand(canvas, seconds * 6, radius * 0.9f, 2, blackWhite ? colorFilter : secondColor);
        }
        HeartRateController heartRate = HeartRateController.getInstance();
        // A rate of zero or less, including the starting value, shows no text.
        if (heartRate.isEnabled() && heartRate.getHeartRate() > 0) {
            paint.setColor(blackWhite ? colorFilter : secondColor);
            canvas.drawText("" + heartRate.getHeartRate(), 0, radius / 2, paint);
        }
    }

    private void drawHand(Canvas canvas, float degrees, float length, float width, int color) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.rotate(degrees);
        // Lines run toward negative y, so zero degrees points at twelve, and rotating back keeps
        // each hand independent of the last.
        canvas.drawLine(0, 0, 0, -length, paint);
        canvas.rotate(-degrees);
    }
}
