/*
 * Keeps the crop in picture pixels and converts through one fit scale. onMeasure computes
 * displayRect, which sizes and places the TextureView; dispatchDraw maps the crop to view pixels
 * for the shade, frame and handles; onTouchEvent maps touches back to picture pixels. Until
 * setVideoSize gives a non-zero size, displayRect stays empty, so nothing is overlaid and no touch
 * is taken. A drag begins in startDrag, which fixes the mode and the anchor, and each move then
 * changes cropRect through moveBy or resizeTo and redraws. getCropRect hands the result out
 * rounded down to even values.
 */
package com.dorronex.video.editor.app.Utils.CropUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Shows the player's picture fitted into the view and, over it, a crop rectangle kept in video
 * pixels. The rectangle is moved by dragging inside it and resized by dragging a corner; with a
 * fixed aspect ratio a corner drag keeps the ratio.
 */
public class CropVideoView extends FrameLayout {
    /**
     * Drag modes: startDrag sets one on ACTION_DOWN, and ACTION_UP or ACTION_CANCEL clears it.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_CORNER = 2;

    private final TextureView textureView;
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle size in view pixels, 8 dp; touch code divides twice this by scale() to get the grab
     * range in picture pixels.
     */
    private final float handleRadius;
    /**
     * Where the picture is shown, in view pixels.
     */
    private final Rect displayRect = new Rect();
    /**
     * The crop rectangle in pixels of the picture as shown (rotation applied).
     */
    private final RectF cropRect = new RectF();
    /**
     * Size of the picture as shown, after any rotation swap; both stay 0 until setVideoSize, which
     * keeps displayRect empty.
     */
    private int videoWidth;
    private int videoHeight;
    private boolean fixedAspectRatio = false;
    /**
     * Used only while fixedAspectRatio is set; the ratio divides by aspectRatioY, so it must be
     * non-zero.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int dragMode = DRAG_NONE;
    /**
     * Corner that stays put during a corner drag, in picture pixels; startDrag sets it to the
     * corner diagonal to the grabbed one.
     */
    private float anchorX;
    private float anchorY;
    /**
     * +1 when the grabbed corner lies right of (or below) the anchor, -1 otherwise, so resizeTo
     * can treat width and height as positive distances.
     */
    private float cornerDirX;
    private float cornerDirY;
    /**
     * Previous touch in picture pixels, the base for the next DRAG_MOVE delta.
     */
    private float lastX;
    private float lastY;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 8 * density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        textureView = new TextureView(context);
        addView(textureView);
        setWillNotDraw(false);
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoTextureView(textureView);
    }

    /**
     * Takes the stored frame size and rotation; at 90 or 270 degrees the picture is shown with width
     * and height swapped. The crop rectangle starts as the whole picture.
     */
    public void setVideoSize(int width, int height, int rotationDegrees) {
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            videoWidth = height;
            videoHeight = width;
        } else {
            videoWidth = width;
            videoHeight = height;
        }
        cropRect.set(0, 0, videoWidth, videoHeight);
        if (fixedAspectRatio) {
            applyAspectRatio();
        }
        requestLayout();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        // Turning the ratio on recentres the crop at the largest fitting size; turning it off
        // keeps the current rectangle.
        if (fixed) {
            applyAspectRatio();
        }
        invalidate();
    }

    public void setAspectRatio(int ratioX, int ratioY) {
        aspectRatioX = ratioX;
        aspectRatioY = ratioY;
        if (fixedAspectRatio) {
            applyAspectRatio();
        }
        invalidate();
    }

    /**
     * The crop rectangle in video pixels, with even position and size as the encoder's 4:2:0
     * picture needs.
     */
    public Rect getCropRect() {
        // & ~1 clears the lowest bit after truncation: left 13.7 becomes 12 and width 101.4
        // becomes 100, so the result never reaches past the float rectangle's right or bottom.
        int left = (int) cropRect.left & ~1;
        int top = (int) cropRect.top & ~1;
        int width = (int) cropRect.width() & ~1;
        int height = (int) cropRect.height() & ~1;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The largest rectangle of the chosen ratio, centred in the picture.
     */
    private void applyAspectRatio() {
        // Example: a 1920x1080 picture at 1:1 gives height 1920, over 1080, so the square becomes
        // 1080x1080 at left 420, top 0.
        float ratio = (float) aspectRatioX / aspectRatioY;
        float width = videoWidth;
        float height = width / ratio;
        if (height > videoHeight) {
            height = videoHeight;
            width = height * ratio;
        }
        float left = (videoWidth - width) / 2f;
        float top = (videoHeight - height) / 2f;
        cropRect.set(left, top, left + width, top + height);
    }

    private void updateDisplayRect(int width, int height) {
        // An empty rectangle is what dispatchDraw and onTouchEvent check to do nothing.
        if (videoWidth == 0 || videoHeight == 0) {
            displayRect.setEmpty();
            return;
        }
        // Uniform fit: a 1080x1200 view and a 1920x1080 picture give scale 0.5625, so the picture
        // is 1080x608 at left 0, top 296.
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        int shownWidth = Math.round(videoWidth * scale);
        int shownHeight = Math.round(videoHeight * scale);
        int left = (width - shownWidth) / 2;
        int top = (height - shownHeight) / 2;
        displayRect.set(left, top, left + shownWidth, top + shownHeight);
    }

    /**
     * View pixels per picture pixel; one value serves both axes because the fit keeps the aspect
     * ratio, up to rounding. Callers first check that displayRect is non-empty, so videoWidth is
     * not zero here.
     */
    private float scale() {
        return (float) displayRect.width() / videoWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // displayRect depends on the measured size, so it is recomputed on each measure before the
        // TextureView is given exactly that size.
        updateDisplayRect(getMeasuredWidth(), getMeasuredHeight());
        textureView.measure(MeasureSpec.makeMeasureSpec(displayRect.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(displayRect.height(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the TextureView is placed, inside displayRect; the letterbox area around it stays
        // empty.
        textureView.layout(displayRect.left, displayRect.top, displayRect.right, displayRect.bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay is drawn after the children so it lies on top of the video picture.
        super.dispatchDraw(canvas);
        if (displayRect.isEmpty()) {
            return;
        }
        float scale = scale();
        float left = displayRect.left + cropRect.left * scale;
        float top = displayRect.top + cropRect.top * scale;
        float right = displayRect.left + cropRect.right * scale;
        float bottom = displayRect.top + cropRect.bottom * scale;
        // Four shade bands: full-width strips above and below the crop, then side strips only
        // between its top and bottom, so no area is shaded twice.
        canvas.drawRect(displayRect.left, displayRect.top, displayRect.right, top, shadePaint);
        canvas.drawRect(displayRect.left, bottom, displayRect.right, displayRect.bottom, shadePaint);
        canvas.drawRect(displayRect.left, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, displayRect.right, bottom, shadePaint);
        canvas.drawRect(left, top, right, bottom, framePaint);
        canvas.drawCircle(left, top, handleRadius, handlePaint);
        canvas.drawCircle(right, top, handleRadius, handlePaint);
        canvas.drawCircle(left, bottom, handleRadius, handlePaint);
        canvas.drawCircle(right, bottom, handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (displayRect.isEmpty()) {
            return false;
        }
        float scale = scale();
        // Touches become picture pixels: with displayRect.left 0 and scale 0.5, x 480 becomes 960.
        float x = (event.getX() - displayRect.left) / scale;
        float y = (event.getY() - displayRect.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a miss leaves the rest of the gesture to other views.
                return startDrag(x, y, 2 * handleRadius / scale);
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    moveBy(x - lastX, y - lastY);
                } else if (dragMode == DRAG_CORNER) {
                    resizeTo(x, y, 2 * handleRadius / scale);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return true;
        }
        return false;
    }

    /**
     * A touch near a corner resizes from the opposite corner; a touch inside moves the rectangle.
     */
    private boolean startDrag(float x, float y, float touchRange) {
        // Corners in the order top-left, top-right, bottom-left, bottom-right, so index 3 - i is
        // the diagonal opposite (0 with 3, 1 with 2).
        float[] cornersX = {cropRect.left, cropRect.right, cropRect.left, cropRect.right};
        float[] cornersY = {cropRect.top, cropRect.top, cropRect.bottom, cropRect.bottom};
        dragMode = DRAG_NONE;
        // The first corner in range wins, so when the rectangle is smaller than the range a
        // top-left grab beats the others.
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - cornersX[i]) <= touchRange && Math.abs(y - cornersY[i]) <= touchRange) {
                dragMode = DRAG_CORNER;
                anchorX = cornersX[3 - i];
                anchorY = cornersY[3 - i];
                cornerDirX = cornersX[i] > anchorX ? 1 : -1;
                cornerDirY = cornersY[i] > anchorY ? 1 : -1;
                break;
            }
        }
        // Corners are checked first, so a touch near a corner but inside the rectangle resizes
        // instead of moving.
        if (dragMode == DRAG_NONE && cropRect.contains(x, y)) {
            dragMode = DRAG_MOVE;
        }
        if (dragMode == DRAG_NONE) {
            return false;
        }
        lastX = x;
        lastY = y;
        // Keeps ancestors from intercepting the rest of the gesture once a drag has begun.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void moveBy(float dx, float dy) {
        // The delta is clamped so the rectangle stays in the picture: left 10 with dx -30 moves by
        // -10 only.
        dx = Math.max(-cropRect.left, Math.min(dx, videoWidth - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, videoHeight - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /**
     * Puts the dragged corner at (x, y) as far as the picture, the minimum size and, when fixed,
     * the ratio allow; the opposite corner stays where it is.
     */
    private void resizeTo(float x, float y, float minSize) {
        // The minimum cannot exceed the picture's shorter side, or the rectangle could not fit.
        minSize = Math.min(minSize, Math.min(videoWidth, videoHeight));
        // Room between the anchor and the picture edge on the side being dragged toward.
        float maxWidth = cornerDirX > 0 ? videoWidth - anchorX : anchorX;
        float maxHeight = cornerDirY > 0 ? videoHeight - anchorY : anchorY;
        // Signed distance from the anchor along the drag direction; a finger dragged past the
        // anchor still gives minSize, not a flipped rectangle.
        float width = Math.max(cornerDirX * (x - anchorX), minSize);
        float height = Math.max(cornerDirY * (y - anchorY), minSize);
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // The axis dragged further decides the size: at 16:9 a 300x300 drag gives width 533.3
            // and height 300, and with only 400 of room width becomes 400 and height 225.
            width = Math.max(width, height * ratio);
            width = Math.min(width, Math.min(maxWidth, maxHeight * ratio));
            height = width / ratio;
        } else {
            width = Math.min(width, maxWidth);
            height = Math.min(height, maxHeight);
        }
        // The rectangle is rebuilt from the anchor toward the drag direction, so the anchor corner
        // never moves.
        float left = cornerDirX > 0 ? anchorX : anchorX - width;
        float top = cornerDirY > 0 ? anchorY : anchorY - height;
        cropRect.set(left, top, left + width, top + height);
    }
}
