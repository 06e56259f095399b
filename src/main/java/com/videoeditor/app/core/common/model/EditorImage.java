package com.videoeditor.app.core.common.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One video of the side-by-side list: its Uri, its grid thumbnail and its audio volume.
 */
public class EditorImage {

    private Uri uri;
    private Bitmap thumbnail;
    /**
     * No getter is declared here; the value stays 0 until setVolume runs.
     */
    private float volume;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    /**
     * The same thumbnail as setThumbnail sets.
     */
    public void setBitmap(Bitmap bitmap) {
        // Both setters write the same field, so whichever runs last wins.
        this.thumbnail = bitmap;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
