// Stand-in for the StickerView library (com.xiaopo.flying.sticker): the icon event that scales and
// rotates the selected sticker about its centre while its icon is dragged, and reports the zoom
// as finished when the touch ends.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onIconTouch(StickerView stickerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            stickerView.zoomAndRotateCurrentSticker(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            stickerView.zoomFinished();
        }
    }
}
