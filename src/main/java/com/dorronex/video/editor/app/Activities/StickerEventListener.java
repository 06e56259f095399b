package com.dorronex.video.editor.app.Activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.h;

/**
 * Only logs sticker events; d and g do nothing.
 */
class StickerEventListener implements StickerView.a_2 {
    final StickersActivity activity;

    @Override
    public void d(@NonNull h sticker) {
    }

    @Override
    public void g(@NonNull h sticker) {
    }

    StickerEventListener(StickersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull h sticker) {
        Log.d(StickersActivity.TAG, "onStickerDragFinished");
    }

    @Override
    public void b(@NonNull h sticker) {
        Log.d(StickersActivity.TAG, "onDoubleTapped: double tap will be with two click");
    }

    @Override
    public void c(@NonNull h sticker) {
        Log.d(StickersActivity.TAG, "onStickerFlipped");
    }

    @Override
    public void e(@NonNull h sticker) {
        Log.d(StickersActivity.TAG, "onStickerDeleted");
    }

    @Override
    public void f(@NonNull h sticker) {
        Log.d(StickersActivity.TAG, "onStickerZoomFinished");
    }

    @Override
    public void h(@NonNull h sticker) {
        Log.d(StickersActivity.TAG, "onStickerTouchedDown");
    }
}
