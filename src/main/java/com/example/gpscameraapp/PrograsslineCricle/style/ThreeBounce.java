/*
 * Draws three dots across its bounds and, while running, redraws itself about every 16 ms through
 * its own Runnable. Each dot's size comes only from the time since start. When stopped, draw uses
 * time 0, which leaves one fixed frame.
 */
package com.example.gpscameraapp.PrograsslineCricle.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Spinner of three dots that grow and shrink in turn; a ProgressBar starts it as its
 * indeterminate drawable.
 */
public class ThreeBounce extends Drawable implements Animatable, Runnable {
    private static final long DURATION = 1400;
    private static final long DELAY = 160;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean running;

    public ThreeBounce() {
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Limits the radius so three dots, each a third of the width across, fit side by side
        // within the height; for a 120 × 30 box the radius is min(20, 15) = 15.
        float radius = Math.min(bounds.width() / 6f, bounds.height() / 2f);
        long time = running ? SystemClock.uptimeMillis() - startTime : 0;
        for (int i = 0; i < 3; i++) {
            // Each dot follows the one before it by DELAY.
            double phase = (time - i * DELAY) / (double) DURATION;
            // Because |sin(π·phase)| repeats every 1 in phase, each dot swells and shrinks once
            // per DURATION. At time 0 the three scales are 0, about 0.35 and about 0.66.
            float scale = (float) Math.abs(Math.sin(Math.PI * phase));
            canvas.drawCircle(bounds.left + bounds.width() * (2 * i + 1) / 6f, bounds.exactCenterY(),
                    radius * scale, paint);
        }
    }

    @Override
    public void start() {
        // The guard keeps a second start from resetting the clock or queuing a second frame loop.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            run();
        }
    }

    @Override
    public void stop() {
        running = false;
        // Removes the queued frame; otherwise one more run would still fire, though it would not
        // schedule another.
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Draws the next frame.
     */
    @Override
    public void run() {
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
