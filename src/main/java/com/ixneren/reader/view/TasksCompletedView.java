/*
 * Draws a translucent dark disc, a white arc and the label "跳过" centred in the view, the arc's
 * sweep set by mProgress. startCountdown drives mProgress linearly from 1 to 0 with a
 * ValueAnimator and redraws on each frame. setHas_click_skip(true) cancels the animator, and the
 * flag also makes later updates ignored, so the ring freezes where it was. The animator is
 * cancelled again when the view leaves its window.
 */
package com.ixneren.reader.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The splash skip button: a round "跳过" button whose ring empties over the countdown.
 */
public class TasksCompletedView extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();

    /** Share of the countdown still left, from 1 down to 0. */
    private float mProgress = 1f;
    /**
     * Checked in the update listener as well as triggering the cancel.
     */
    private boolean has_click_skip;
    private ValueAnimator mAnimator;

    public TasksCompletedView(Context context) {
        this(context, null);
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Alpha 0x99 of 0xFF is 60% opaque black.
        mCirclePaint.setColor(0x99000000);
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(13 * density);
    }

    /**
     * Runs the ring from full to empty over time ms. A skip tap stops it.
     */
    public void startCountdown(int time) {
        // Cancels any earlier countdown so two animators never write mProgress; a restart also
        // clears the skip flag.
        if (mAnimator != null) mAnimator.cancel();
        has_click_skip = false;
        mAnimator = ValueAnimator.ofFloat(1f, 0f);
        // time is in milliseconds, e.g. 3000 empties the ring in three seconds.
        mAnimator.setDuration(time);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (has_click_skip) return;
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void setHas_click_skip(boolean has_click_skip) {
        this.has_click_skip = has_click_skip;
        if (has_click_skip && mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = mRingPaint.getStrokeWidth();
        // Inset by the stroke width so the ring stays inside the view, e.g. a 60×60 px view at
        // density 2 has a 4 px stroke and radius 26.
        float radius = Math.min(cx, cy) - stroke;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        mRingRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at the top (-90 degrees) and sweeps clockwise by 360 × mProgress degrees, e.g.
        // 0.25 draws from twelve to three o'clock.
        canvas.drawArc(mRingRect, -90, 360 * mProgress, false, mRingPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText("跳过", cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame callbacks from changing progress and invalidating a view that is no longer
        // attached.
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
