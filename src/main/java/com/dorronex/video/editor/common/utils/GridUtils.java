package com.dorronex.video.editor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public class GridUtils {

    /**
     * A frame of the video at uri, or null when the video cannot be read or has no frame.
     */
    public static Bitmap getThumbnail(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the drawable at its intrinsic size (at least 1 x 1 px) into a new bitmap; the
     * drawable's own bounds are put back afterwards, since a sticker view may still draw it.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1, such as a plain colour, and
        // Bitmap.createBitmap rejects sizes below 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are saved before being replaced for drawing at the bitmap's size.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }
}
