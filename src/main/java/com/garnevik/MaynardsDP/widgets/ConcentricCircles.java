/*
 * Draws two fixed-width concentric rings that grow from the view's centre as a phase value rises,
 * with a cached snapshot of another view showing inside them. The phase is set directly or driven
 * by a handler loop that recomputes it from elapsed time, redraws, and calls a listener once the
 * end value is reached. Geometry comes from the canvas on the first draw, and the snapshot is
 * taken on a draw with an inner view and kept until reset().
 */
package com.garnevik.MaynardsDP.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class ConcentricCircles extends View {
  /**
   * Ring thickness in pixels, and the radius below which a ring is drawn as a filled disc.
   */
  private static final float circleWidth = 200.0f;

  private static final int[] circleColors = { 0xfff7ec13, 0xffe20a7e };

  private Handler handler = new Handler();

  private Paint normalPaint = new Paint();

  private Paint strokePaint = new Paint();

  private boolean firstDraw = true;

  private float midX;

  private float midY;

  private float maxRadius;

  private float phase = 0.0f;

  private float startValue;

  private float endValue;

  private float duration;

  private long startTime;

  private boolean animationFinished;

  private View innerView = null;

  /**
   * Snapshot of innerView at canvas size; later changes to innerView show only after reset()
   * clears it.
   */
  private Bitmap innerViewBitmap = null;

  private AnimationEventListener listener = new AnimationEventListener() {
    public void onAnimationFinished() {
    }
  };

  public void reset() {
    if (innerViewBitmap != null) { // none if no frame was drawn, as while the app is away
      innerViewBitmap.recycle();
      innerViewBitmap = null;
    }
  }

  public ConcentricCircles(Context context) {
    super(context);
    init(context);
  }

  public ConcentricCircles(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ConcentricCircles(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
  }

  private void init(Canvas canvas) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    midX = w / 2.0f;
    midY = h / 2.0f;
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(circleWidth);
    float halfDiagonal = (float) Math.sqrt(w * w + h * h) / 2.0f;
    // The extra 300 pixels lets the outer ring's inner edge clear the corners; for 1080x1920 half
    // the diagonal is about 1101, so maxRadius is about 1401.
    maxRadius = halfDiagonal + 300.0f;
  }

  private void initInnerViewBitmap(Canvas canvas) {
    int w = canvas.getWidth();
    int h = canvas.getHeight();
    innerViewBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    if (innerView != null) {
      Canvas innerViewBitmapCanvas = new Canvas(innerViewBitmap);
      innerView.draw(innerViewBitmapCanvas);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (firstDraw) {
      init(canvas);
      firstDraw = false;
    }
    if (innerViewBitmap == null && innerView != null) {
      initInnerViewBitmap(canvas);
    }
    // For phase 0.5 and maxRadius 1401 the outer ring spans 500.5 to 700.5 and the inner ring
    // 300.5 to 500.5.
    float radius = phase * maxRadius;
    float innerRadius = radius - circleWidth;
    // The snapshot is clipped to a square of half side innerRadius and drawn first so both rings
    // paint over it; the clip then goes back to the full canvas so the rings aren't cut.
    if (innerRadius > circleWidth) {
      if (innerViewBitmap != null) {
        canvas.clipRect(midX - innerRadius, midY - innerRadius, midX
            + innerRadius, midY + innerRadius, Region.Op.REPLACE);
        canvas.drawBitmap(innerViewBitmap, 0, 0, normalPaint);
        canvas.clipRect(0, 0, canvas.getWidth(), canvas.getHeight(),
            Region.Op.REPLACE);
      }
    }
    drawCircle(canvas, radius, circleColors[0]);
    drawCircle(canvas, innerRadius, circleColors[1]);
  }

  private void drawCircle(Canvas canvas, float radius, int color) {
    if (radius > 0) {
      // Below one ring width a ring would have no hole, so a filled disc of the full radius is
      // drawn.
      if (radius < circleWidth) {
        normalPaint.setColor(color);
        canvas.drawCircle(midX, midY, radius, normalPaint);
      } else {
        strokePaint.setColor(color);
        // A stroke is centred on its path, so pulling in by half the width puts the ring's outer
        // edge at radius.
        canvas.drawCircle(midX, midY, radius - circleWidth / 2.0f, strokePaint);
      }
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
    handler.postDelayed(animatingRunnable, startDelayMillis);
    postInvalidate();
  }

  private void animationStep() {
    float deltaTime = (System.currentTimeMillis() - startTime) / 1000.0f;
    // Duration is in seconds; phase is linear in elapsed time and not clamped, so 0 to 1 over 2 s
    // gives 0.25 after 0.5 s and may overshoot on the last frame.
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
      // Reposting before stepping lets removeCallbacks in animationStep cancel this post once the
      // end is reached.
      handler.postDelayed(animatingRunnable, 0);
      animationStep();
    }
  };

  public void setAnimationEventListener(AnimationEventListener listener) {
    this.listener = listener;
  }

  public void setInnerView(View view) {
    innerView = view;
  }

  public interface AnimationEventListener {
    public void onAnimationFinished();
  }
}
