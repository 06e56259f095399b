/*
 * Maps ms values onto the track between the two thumb insets through valueToX, and back through
 * xToValue. onDraw paints bar, slice, playback mark and thumbs in that order, so the thumbs lie on
 * top. A drag starts only near a thumb and moves that thumb, keeping it at least progressMinDiff
 * from the other. Both edges go to the listener on every move, as they also do on each setter
 * call.
 */
package com.dorronex.video.editor.app.Utils.CropUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar over 0 to maxValue ms with two thumbs marking a slice (thumb 1 its left edge,
 * thumb 2 its right edge) and a mark at the playback position.
 */
public class VideoSliceSeekBarH extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playbackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumbs are inset by this radius at both ends, so a thumb at 0 or maxValue stays fully on the
     * view.
     */
    private final float thumbRadius;
    private final float barHeight;
    /**
     * 40 dp, used as the height unless the parent's measure spec forces or caps another.
     */
    private final int defaultHeight;
    /**
     * 0 until setMaxValue; while it is 0 or less, every value draws at the track start and touches
     * are ignored.
     */
    private long maxValue;
    /**
     * Slice edges in ms; the setters store any value as given, and only drags clamp them.
     */
    private long leftProgress;
    private long rightProgress;
    private long progressMinDiff;
    /**
     * Position of the red line in ms, stored without redrawing.
     */
    private long playbackPosition;
    /**
     * While true the thumbs do not follow touches.
     */
    private boolean sliceBlocked = false;
    /**
     * 1 while the left thumb is dragged, 2 while the right one is, 0 otherwise.
     */
    private int selectedThumb = 0;
    private SeekBarChangeListener listener;

    public interface SeekBarChangeListener {
        void onSeekBarValueChanged(long leftProgress, long rightProgress);
    }

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
        defaultHeight = Math.round(40 * density);
        barPaint.setColor(Color.GRAY);
        slicePaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
        playbackPaint.setColor(Color.RED);
        playbackPaint.setStrokeWidth(2 * density);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    /**
     * Stores the value unclamped and reports both edges at once; the listener must be set first,
     * since notifyValueChanged calls it directly.
     */
    public void setLeftProgress(long progress) {
        leftProgress = progress;
        notifyValueChanged();
    }

    public long getRightProgress() {
        return rightProgress;
    }

    public void setRightProgress(long progress) {
        rightProgress = progress;
        notifyValueChanged();
    }

    /**
     * The smallest slice, in ms, that dragging a thumb leaves.
     */
    public void setProgressMinDiff(long minDiff) {
        // Read at each move event, so a change applies from the next drag step.
        progressMinDiff = minDiff;
    }

    /**
     * Stores the mark's position; refresh() draws it.
     */
    public void setPlaybackPosition(long position) {
        playbackPosition = position;
    }

    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    public void refresh() {
        invalidate();
    }

    private void notifyValueChanged() {
        listener.onSeekBarValueChanged(leftProgress, rightProgress);
        invalidate();
    }

    private float valueToX(long value) {
        float trackWidth = getWidth() - 2 * thumbRadius;
        // Example: width 220 px, radius 10, maxValue 60000: value 15000 lands at 10 + 200 * 0.25 =
        // 60.
        return thumbRadius + (maxValue > 0 ? trackWidth * value / maxValue : 0);
    }

    private long xToValue(float x) {
        float trackWidth = getWidth() - 2 * thumbRadius;
        // Inverse of valueToX with the fraction clamped to 0..1, so touches beyond the ends give 0
        // or maxValue; in the same view, x 110 gives 30000.
        float fraction = Math.max(0f, Math.min(1f, (x - thumbRadius) / trackWidth));
        return Math.round(fraction * maxValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float leftX = valueToX(leftProgress);
        float rightX = valueToX(rightProgress);
        // The full bar spans the track; the slice band over it is twice as tall and runs between
        // the two thumb centres.
        canvas.drawRect(thumbRadius, centerY - barHeight / 2, getWidth() - thumbRadius, centerY + barHeight / 2, barPaint);
        canvas.drawRect(leftX, centerY - barHeight, rightX, centerY + barHeight, slicePaint);
        float playbackX = valueToX(playbackPosition);
        // Drawn before the thumbs, so a thumb covers the mark where they meet.
        canvas.drawLine(playbackX, 0, playbackX, getHeight(), playbackPaint);
        canvas.drawCircle(leftX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked || maxValue <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float leftDistance = Math.abs(x - valueToX(leftProgress));
                float rightDistance = Math.abs(x - valueToX(rightProgress));
                // Touches more than one thumb diameter from the nearer thumb are declined, so
                // other views keep them.
                if (Math.min(leftDistance, rightDistance) > 2 * thumbRadius) {
                    return false;
                }
                // Thumbs on one spot: the side of the touch decides.
                if (leftDistance == rightDistance) {
                    selectedThumb = x < valueToX(leftProgress) ? 1 : 2;
                } else {
                    selectedThumb = leftDistance < rightDistance ? 1 : 2;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                long value = xToValue(x);
                if (selectedThumb == 1) {
                    // The left edge stays within 0 and rightProgress - progressMinDiff: right
                    // 20000, a min gap of 1000 and a drag to 25000 give 19000.
                    leftProgress = Math.max(0, Math.min(value, rightProgress - progressMinDiff));
                } else if (selectedThumb == 2) {
                    // The right edge stays within leftProgress + progressMinDiff and maxValue;
                    // maxValue is applied last, so it wins if the two bounds conflict.
                    rightProgress = Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
                }
                // Reports on every move event, even when the clamped value has not changed.
                notifyValueChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so getSelectedThumb returns 0 once the gesture ends.
                selectedThumb = 0;
                invalidate();
                return true;
        }
        return false;
    }
}
