// Stand-in for the StickerView library (com.xiaopo.flying.sticker): a FrameLayout that keeps the
// stickers added to it and draws them over its children. A touch on a sticker selects it and
// drags it; the icons drawn at the corners of the selected sticker run their events (delete,
// zoom and rotate). Each step is reported to the OnStickerOperationListener.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its stickers in a list that is drawn in order over the children, so the last one added
 * lies on top and is found first by a touch. A down on an icon of the selected sticker or on any
 * sticker takes the gesture and stores the down point, the centre and a copy of the matrix. Each
 * move then rebuilds the matrix from that copy, either shifting it for a drag or passing the event
 * to the icon's event. The up reports a drag end, a click or a double tap. Only single-finger
 * gestures are handled.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        /**
         * This stub never calls onStickerFlipped, because it has no flip operations; the library
         * calls it when its flip methods mirror the selected sticker.
         */
        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final int touchSlop;

    private OnStickerOperationListener onStickerOperationListener;
    private boolean constrained;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private int currentMode = MODE_NONE;
    private float downX;
    private float downY;
    private PointF midPoint = new PointF();
    private float oldDistance;
    private float oldRotation;
    private long lastClickTime;
    private Sticker lastClickedSticker;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        iconPaint.setColor(Color.DKGRAY);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** When constrained, a dragged sticker's centre is kept inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    /**
     * Adds the sticker centred in the view, scaled to half the view's smaller side, and selects
     * it. Stickers added before the view has a size are placed when it gets one.
     */
    public StickerView addSticker(Sticker sticker) {
        if (getWidth() > 0 && getHeight() > 0) {
            placeInCentre(sticker);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public List<Sticker> getStickers() {
        return new ArrayList<>(stickers);
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** Scales and rotates the selected sticker about its centre, following the touch. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        float newDistance = distance(midPoint.x, midPoint.y, event.getX(), event.getY());
        float newRotation = rotation(midPoint.x, midPoint.y, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        if (oldDistance > 0) {
            moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        }
        moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.getMatrix().set(moveMatrix);
        invalidate();
    }

    void zoomFinished() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && oldh == 0) {
            for (Sticker sticker : stickers) {
                placeInCentre(sticker);
            }
        }
    }

    private void placeInCentre(Sticker sticker) {
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        float widthScale = (float) getWidth() / sticker.getWidth();
        float heightScale = (float) getHeight() / sticker.getHeight();
        float scale = Math.min(widthScale, heightScale) / 2f;
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null) {
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                int corner = icon.getPosition();
                icon.setCentre(c[corner * 2], c[corner * 2 + 1]);
                icon.draw(canvas, iconPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentMode = MODE_NONE;
                return true;
            // Second-finger down and up events land here and are ignored, so this stub has no
            // two-finger pinch to zoom or rotate. The library's StickerView scales and rotates the
            // selected sticker when two fingers are used.
            default:
                return true;
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            currentMode = MODE_ICON;
        } else {
            handlingSticker = findSticker(downX, downY);
            currentMode = handlingSticker != null ? MODE_DRAG : MODE_NONE;
        }
        if (handlingSticker != null) {
            midPoint = handlingSticker.getMappedCenterPoint();
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.getMatrix());
            if (currentMode == MODE_DRAG && onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker);
            }
        }
        invalidate();
        return currentMode != MODE_NONE;
    }

    private void onTouchMove(MotionEvent event) {
        if (currentMode == MODE_DRAG && handlingSticker != null) {
            moveMatrix.set(downMatrix);
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            handlingSticker.getMatrix().set(moveMatrix);
            if (constrained) {
                constrainSticker(handlingSticker);
            }
            invalidate();
        } else if (currentMode == MODE_ICON && currentIcon != null && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onIconTouch(this, event);
        }
    }

    private void onTouchUp(MotionEvent event) {
        long now = event.getEventTime();
        if (currentMode == MODE_ICON && currentIcon != null && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onIconTouch(this, event);
        } else if (currentMode == MODE_DRAG && handlingSticker != null && onStickerOperationListener != null) {
            boolean moved = Math.abs(event.getX() - downX) >= touchSlop || Math.abs(event.getY() - downY) >= touchSlop;
            if (moved) {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            } else {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                if (handlingSticker == lastClickedSticker && now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
                lastClickedSticker = handlingSticker;
                lastClickTime = now;
            }
        }
        currentMode = MODE_NONE;
        currentIcon = null;
        invalidate();
    }

    /** Moves the sticker back so that its centre lies inside the view. */
    private void constrainSticker(Sticker sticker) {
        PointF centre = sticker.getMappedCenterPoint();
        float moveX = 0;
        float moveY = 0;
        if (centre.x < 0) {
            moveX = -centre.x;
        } else if (centre.x > getWidth()) {
            moveX = getWidth() - centre.x;
        }
        if (centre.y < 0) {
            moveY = -centre.y;
        } else if (centre.y > getHeight()) {
            moveY = getHeight() - centre.y;
        }
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) {
            return null;
        }
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int corner = icon.getPosition();
            icon.setCentre(c[corner * 2], c[corner * 2 + 1]);
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the point, or null. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
