// Stand-in for the StickerView library (com.xiaopo.flying.sticker): the icon event that removes
// the selected sticker when the touch on its icon ends.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onIconTouch(StickerView stickerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            stickerView.removeCurrentSticker();
        }
    }
}
