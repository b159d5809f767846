/*
 * Draws five wide coloured stripes, parallel and side by side, that slide together along their own
 * slanted direction as the phase changes, each a little ahead of the previous one. Their
 * direction, length, width and spacing come from the canvas size on the first draw. The phase is
 * driven by a handler loop that recomputes it from elapsed time, redraws, and calls the listener
 * once endValue is reached.
 */
package com.garnevik.MaynardsDP.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DiagonalStripes extends View {
    private Handler handler = new Handler();

    private Paint paint = new Paint();

    private int[] stripeColors = new int[] {
        0xffe20a7e,
        0xfff7ec13,
        0xfff3a220,
        0xff1cabe1,
        0xffbace32
    };

    private boolean firstDraw = true;

    private float dirX;

    private float dirY;

    private float stripeHalfLength;

    private float stripeWidth;

    private float step;

    private float midX;

    private float midY;

    private float phase = 0.0f;

    private float startValue;

    private float endValue;

    private float duration;

    private long startTime;

    private AnimationEventListener listener = new AnimationEventListener() {
        public void onAnimationFinished() {
        }
    };

    private boolean animationFinished;

    public DiagonalStripes(Context context) {
        super(context);
        init(context);
    }

    public DiagonalStripes(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiagonalStripes(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    private void init(Canvas canvas) {
        float w = canvas.getWidth();
        float h = canvas.getHeight();
        float diagonal = (float) Math.sqrt(w * w + h * h);
        // The unit direction (h, w) divided by the diagonal sets the slant shared by every stripe.
        dirX = h / diagonal;
        dirY = w / diagonal;
        // Each stripe is two diagonals long and one fifth of a diagonal wide.
        stripeHalfLength = diagonal;
        stripeWidth = diagonal / 5.0f;
        // This reduces to stripeWidth * diagonal / w, the horizontal shift that puts parallel
        // stripes one stripe width apart, edge to edge; for 1080x1920 the diagonal is 2202.9, the
        // width 440.6 and the step about 898.7.
        step = (float) Math.sqrt(stripeWidth * stripeWidth + h * h * stripeWidth
                * stripeWidth / w / w);
        midX = w / 2.0f;
        midY = h / 2.0f;
        paint.setStrokeWidth(stripeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (firstDraw) {
            init(canvas);
            firstDraw = false;
        }
        for (int i = 0; i < stripeColors.length; ++i) {
            paint.setColor(stripeColors[i]);
            // i - 2 keeps the middle stripe of the five on the midpoint horizontally.
            float dx = (i - 2) * step;
            // Each later stripe runs 0.05 phase ahead of the previous one.
            float deltaPhase = i * 0.05f;
            // A phase change of 1 moves a stripe two diagonals along its direction; ignoring
            // deltaPhase and dx, at phase 0 it is centred on the midpoint and at phase 0.5 its
            // start point reaches the midpoint.
            float startX = midX - stripeHalfLength * dirX + (phase + deltaPhase)
                    * 2.0f * stripeHalfLength * dirX + dx;
            float startY = midY - stripeHalfLength * dirY + (phase + deltaPhase)
                    * 2.0f * stripeHalfLength * dirY;
            float stopX = midX + stripeHalfLength * dirX + (phase + deltaPhase)
                    * 2.0f * stripeHalfLength * dirX + dx;
            float stopY = midY + stripeHalfLength * dirY + (phase + deltaPhase)
                    * 2.0f * stripeHalfLength * dirY;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }

    public void setPhase(float value) {
        phase = value;
    }

    public void animationStart(float startValue, float endValue, float duration) {
        animationStartDelayed(startValue, endValue, duration, 0);
    }

    public void animationStartDelayed(float startValue, float endValue,
            float duration, long startDelayMillis) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.phase = this.startValue;
        startTime = System.currentTimeMillis() + startDelayMillis;
        animationFinished = false;
        handler.postDelayed(diagonalStripesAnimatingRunnable, startDelayMillis);
        postInvalidate();
    }

    private void animationStep() {
        float deltaTime = (System.currentTimeMillis() - startTime) / 1000.0f;
        // Duration is in seconds and phase is not clamped, so it may pass endValue on the last
        // frame.
        phase = Math.abs(endValue - startValue) / duration * deltaTime
                + startValue;
        if (phase >= endValue && !animationFinished) {
            animationFinished = true;
            handler.removeCallbacks(diagonalStripesAnimatingRunnable);
            listener.onAnimationFinished();
        }
        invalidate();
    }

    private Runnable diagonalStripesAnimatingRunnable = new Runnable() {
        public void run() {
            // Reposting first lets removeCallbacks in animationStep cancel the post once the end
            // is reached.
            handler.postDelayed(diagonalStripesAnimatingRunnable, 0);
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
