/*
 * Shows a full-view background bitmap that fades out while one of several digit bitmaps is shown
 * centred above it, chosen by phase bands with short blank gaps between them. A handler loop
 * recomputes the phase from elapsed time, redraws, and calls the listener once it reaches
 * endValue. Only one digit bitmap is kept decoded at a time, replaced when the band's resource
 * changes.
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

public class Counter extends View {
	private Handler handler = new Handler();

    private Paint normalPaint = new Paint();

    private Paint semiTransparentPaint = new Paint();

    private boolean firstDraw = true;

    private float midX;

    private float midY;

    private float phase = 0.0f;

    private float startValue;

    private float endValue;

    private float duration;

    private long startTime;

    private boolean animationFinished;

    private Bitmap background;

    private Bitmap digit;

    private int[] digitResIds = new int[] {
        R.drawable.txt_number00,
        R.drawable.txt_number01,
        R.drawable.txt_number02,
        R.drawable.txt_number03
    };

    private int currentDigitResId = -1;

    /**
     * Application context kept for decoding digit bitmaps while drawing.
     */
    private Context context;

    private AnimationEventListener listener = new AnimationEventListener() {
        public void onAnimationFinished() {
        }
    };

    public Counter(Context context) {
        super(context);
        init(context);
    }

    public Counter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Counter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context.getApplicationContext();
        background = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_blue);

    }

    private void init(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        midX = w / 2.0f;
        midY = h / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (firstDraw) {
            init(canvas);
            firstDraw = false;
        }

        // Default for phase up to 1.0; the blank bands also keep this resource but hide the digit.
        int resId = digitResIds[3];
        boolean digitVisible = true;

        semiTransparentPaint.setAlpha(255);

        // Bands from the top: above 3.9 index 0, 3.6 to 3.9 blank, 2.6 to 3.6 index 1, 2.3 to 2.6
        // blank, 1.3 to 2.3 index 2, 1.0 to 1.3 blank; phase 3.0 shows index 1.
        if (phase > 3.9f) {
            resId = digitResIds[0];
        } else if (phase > 3.6f) {
            digitVisible = false;
        } else if (phase > 2.6f) {
            resId = digitResIds[1];
        } else if (phase > 2.3f) {
            digitVisible = false;
        } else if (phase > 1.3f) {
            resId = digitResIds[2];
        } else if (phase > 1.0f) {
            digitVisible = false;
        }

        // The old bitmap is recycled before the new one is decoded, so only one digit bitmap is
        // held.
        if (resId != currentDigitResId) {
            if (digit != null) {
                digit.recycle();
            }
            digit = BitmapFactory.decodeResource(context.getResources(), resId);
            currentDigitResId = resId;
        }
        // Past phase 1.0 the background's alpha falls linearly to 0 at endValue, floored at 0 for
        // overshoot; from 0 to 4, phase 2 gives 127.
        if (phase > 1.0f) {
            semiTransparentPaint.setAlpha(Math.max(0, (int)((endValue - phase) / (endValue - startValue) * 255.0f)));
        }
        // Passing the clip bounds stretches the background over the area being drawn.
        canvas.drawBitmap(background, null, canvas.getClipBounds(), semiTransparentPaint);
        if (digitVisible) {
            canvas.drawBitmap(digit, midX - digit.getWidth() / 2, midY - digit.getHeight() / 2, normalPaint);
        }
    }

    public void setPhase(float value) {
        phase = value;
    }

    public void animationStart(float startValue, float endValue, float duration) {
        animationStartDelayed(startValue, endValue, duration, 0);
    }

    /**
     * The delay is in milliseconds; phase is set to startValue and redrawn at once, and stepping
     * starts after the delay.
     */
    public void animationStartDelayed(float startValue, float endValue,
            float duration, long startDelayMillis) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.phase = this.startValue;
        startTime = System.currentTimeMillis() + startDelayMillis;
        animationFinished = false;
        handler.postDelayed(animatingRunnable, startDelayMillis);
        postInvalidate();
    }

    private void animationStep() {
        float deltaTime = (System.currentTimeMillis() - startTime) / 1000.0f;
        // Duration is in seconds and phase is not clamped, so it may pass endValue on the last
        // frame; 0 to 4 over 4 s gives phase 1 after 1 s.
        phase = Math.abs(endValue - startValue) / duration * deltaTime
                + startValue;
        if (phase >= endValue && !animationFinished) {
            animationFinished = true;
            handler.removeCallbacks(animatingRunnable);
            listener.onAnimationFinished();
        }
        invalidate();
    }

    private Runnable animatingRunnable = new Runnable() {
        public void run() {
            // Reposting first lets removeCallbacks in animationStep cancel the post when the end
            // is reached.
            handler.postDelayed(animatingRunnable, 0);
            animationStep();
        }
    };

    public void setAnimationEventListener(AnimationEventListener listener) {
        this.listener = listener;
    }

    public interface AnimationEventListener {
        public void onAnimationFinished();
    }
}
