// Stand-in for the StickerView library (com.xiaopo.flying.sticker): an icon drawn at one corner
// (its gravity) of the selected sticker; touching it runs its StickerIconEvent.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A plain class in this stub, not a sticker itself as in the library.
 */
public class BitmapStickerIcon {

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    static final float ICON_RADIUS = 30f;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public int getPosition() {
        return gravity;
    }

    void setCentre(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean contains(float touchX, float touchY) {
        return Math.hypot(touchX - x, touchY - y) <= ICON_RADIUS;
    }

    void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, ICON_RADIUS, paint);
        drawable.setBounds((int) (x - ICON_RADIUS), (int) (y - ICON_RADIUS), (int) (x + ICON_RADIUS), (int) (y + ICON_RADIUS));
        drawable.draw(canvas);
    }
}
