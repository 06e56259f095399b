// Stand-in for the StickerView library (com.xiaopo.flying.sticker): what touching an icon of the
// selected sticker does. The StickerView passes each move and the final up of a touch that began
// on the icon.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    /**
     * One method here; the library's StickerIconEvent splits this into onActionDown, onActionMove
     * and onActionUp.
     */
    void onIconTouch(StickerView stickerView, MotionEvent event);
}
