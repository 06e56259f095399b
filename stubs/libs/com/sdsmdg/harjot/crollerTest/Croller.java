// Stand-in for the Croller library (com.sdsmdg.harjot.crollerTest): a round dial. A back circle
// carries the progress arc (secondary colour for the whole range, primary colour up to the
// progress), a main circle sits inside it with an indicator line pointing at the progress, and the
// label is written below. The range runs from 1 to max, between startOffset degrees either side
// of the bottom. Touching or dragging on the dial sets the progress and calls the
// onProgressChangedListener.
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library, which takes the dial's settings from XML attributes, this stub hands the
 * AttributeSet only to View and reads none of it, so a layout's values are dropped and the dial
 * keeps the defaults below until the setters are called.
 */
public class Croller extends View {

    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    /** The lowest progress, as in the library. */
    private static final int MIN = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int max = 25;
    private int progress = MIN;
    private int startOffset = 30;
    private float indicatorWidth = 7f;
    private int indicatorColor = Color.parseColor("#FFA036");
    private int backCircleColor = Color.parseColor("#82222222");
    private int mainCircleColor = Color.parseColor("#000000");
    private int progressPrimaryColor = Color.parseColor("#FFA036");
    private int progressSecondaryColor = Color.parseColor("#111111");
    private String label = "Label";
    private int labelColor = Color.WHITE;
    private onProgressChangedListener progressChangedListener;

    public Croller(Context context) {
        super(context);
    }

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        this.progressChangedListener = listener;
    }

    public void setMax(int max) {
        this.max = Math.max(max, MIN);
        if (progress > this.max) {
            progress = this.max;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.min(Math.max(progress, MIN), max);
        invalidate();
    }

    /** Degrees left free either side of the bottom of the dial. */
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
        invalidate();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setBackCircleColor(int backCircleColor) {
        this.backCircleColor = backCircleColor;
        invalidate();
    }

    public void setMainCircleColor(int mainCircleColor) {
        this.mainCircleColor = mainCircleColor;
        invalidate();
    }

    public void setProgressPrimaryColor(int progressPrimaryColor) {
        this.progressPrimaryColor = progressPrimaryColor;
        invalidate();
    }

    public void setProgressSecondaryColor(int progressSecondaryColor) {
        this.progressSecondaryColor = progressSecondaryColor;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        invalidate();
    }

    /** Canvas angle (0 at three o'clock, clockwise) where the range starts. */
    private float startAngle() {
        return 90f + startOffset;
    }

    private float sweepAngle() {
        return 360f - 2f * startOffset;
    }

    private float labelSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics());
    }

    private float centreX() {
        return getWidth() / 2f;
    }

    private float centreY() {
        return (getHeight() - labelSize() * 1.5f) / 2f;
    }

    private float radius() {
        return Math.max(0f, Math.min(getWidth(), getHeight() - labelSize() * 1.5f) / 2f - indicatorWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = centreX();
        float cy = centreY();
        float radius = radius();
        float fraction = max > MIN ? (progress - MIN) / (float) (max - MIN) : 1f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backCircleColor);
        canvas.drawCircle(cx, cy, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(indicatorWidth);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(progressSecondaryColor);
        canvas.drawArc(arcBounds, startAngle(), sweepAngle(), false, paint);
        paint.setColor(progressPrimaryColor);
        canvas.drawArc(arcBounds, startAngle(), sweepAngle() * fraction, false, paint);

        float mainRadius = radius * 0.7f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mainCircleColor);
        canvas.drawCircle(cx, cy, mainRadius, paint);

        double angle = Math.toRadians(startAngle() + sweepAngle() * fraction);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(indicatorColor);
        canvas.drawLine(cx + (float) Math.cos(angle) * mainRadius * 0.4f, cy + (float) Math.sin(angle) * mainRadius * 0.4f,
                cx + (float) Math.cos(angle) * mainRadius * 0.9f, cy + (float) Math.sin(angle) * mainRadius * 0.9f, paint);

        if (label != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(labelColor);
            paint.setTextSize(labelSize());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, cx, getHeight() - labelSize() * 0.5f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - centreY(), event.getX() - centreX()));
        float fromStart = ((angle - startAngle()) % 360f + 360f) % 360f;
        if (fromStart > sweepAngle()) {
            // In the gap at the bottom: the nearer end of the range.
            fromStart = fromStart - sweepAngle() < (360f - sweepAngle()) / 2f ? sweepAngle() : 0f;
        }
        int newProgress = MIN + Math.round(fromStart / sweepAngle() * (max - MIN));
        if (newProgress != progress) {
            setProgress(newProgress);
            if (progressChangedListener != null) {
                progressChangedListener.onProgressChanged(progress);
            }
        }
        return true;
    }
}
