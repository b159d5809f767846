/*
 * Bounces a bitmap around the view at constant speed, moving it by velocity times the time since
 * the previous frame and reflecting it off the edges. A handler loop invalidates the view
 * continuously while it runs; becoming visible restarts the motion from the bottom-right limit,
 * and going GONE or leaving the window stops the loop.
 */
package com.garnevik.MaynardsDP.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.garnevik.MaynardsDP.R;

public class MagnifyingGlass extends View {

    /**
     * Fractions of the bitmap's width and height that stay inside the view; the rest may pass the
     * right and bottom edges.
     */
    private static final float glassWidth = 0.7343039f;

    private static final float glassHeight = 0.7338262f;

    private Bitmap bitmap;

    private Paint paint = new Paint();

    private Handler handler = new Handler();

    private boolean firstFrame = true;

    private float maxX;

    private float maxY;

    private float x = 0.0f;

    private float y = 0.0f;

    private float vx;

    private float vy;

    private long startTime;

    public MagnifyingGlass(Context context) {
        super(context);
        init(context);
    }

    public MagnifyingGlass(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MagnifyingGlass(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.misc_magnify);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case VISIBLE:
                firstFrame = true;
                // INVISIBLE matches neither case, so the loop is left as it was.
                handler.postDelayed(animatingRunnable, 0);
                break;
            case GONE:
                handler.removeCallbacks(animatingRunnable);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (firstFrame) {
            firstFrame = false;
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            // The direction (5.5w, 7.1h) is normalised, then scaled to a speed of half the view
            // height per second; for 1080x1920 that is about 383.5 and 880.0 pixels per second.
            vx = 5.5f * w;
            vy = 7.1f * h;
            float len = (float) Math.sqrt(vx * vx + vy * vy);
            vx /= len;
            vy /= len;
            vx *= h / 2;
            vy *= h / 2;
            startTime = System.currentTimeMillis();
            maxX = w - bitmap.getWidth() * glassWidth;
            maxY = h - bitmap.getHeight() * glassHeight;
            x = maxX;
            y = maxY;
        }

        float deltaTime = (System.currentTimeMillis() - startTime) / 1000.0f;
        // Resetting startTime every frame makes deltaTime the time since the previous draw.
        startTime = System.currentTimeMillis();
        x += vx * deltaTime;
        y += vy * deltaTime;
        // Each edge clamps the position and reverses that velocity component.
        if (x < 0.0f) {
            x = 0.0f;
            vx = -vx;
        }
        if (x > maxX) {
            x = maxX;
            vx = -vx;
        }
        if (y < 0.0f) {
            y = 0.0f;
            vy = -vy;
        }
        if (y > maxY) {
            y = maxY;
            vy = -vy;
        }
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(animatingRunnable);
    }

    private Runnable animatingRunnable = new Runnable() {
        public void run() {
            // Invalidating then reposting with no delay redraws once per handler pass until the
            // callbacks are removed.
            invalidate();
            handler.postDelayed(animatingRunnable, 0);
        }
    };
}
