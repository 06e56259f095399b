/*
 * Sticker operation listener for StickersActivity. It writes a debug line under
 * StickersActivity.TAG for drag-finished, double-tap, flip, delete, zoom-finished and touch-down
 * events. None of its handlers changes a sticker or any field of the activity.
 */
package com.dorronex.video.editor.app.Activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Sticker;

/**
 * Only logs sticker events; onStickerAdded and onStickerClicked do nothing.
 */
class StickerEventListener implements StickerView.OnStickerOperationListener {
    final StickersActivity activity;

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
    }

    StickerEventListener(StickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        Log.d(StickersActivity.TAG, "onStickerDragFinished");
    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        Log.d(StickersActivity.TAG, "onDoubleTapped: double tap will be with two click");
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {
        Log.d(StickersActivity.TAG, "onStickerFlipped");
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
        Log.d(StickersActivity.TAG, "onStickerDeleted");
    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {
        Log.d(StickersActivity.TAG, "onStickerZoomFinished");
    }

    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        Log.d(StickersActivity.TAG, "onStickerTouchedDown");
    }
}
