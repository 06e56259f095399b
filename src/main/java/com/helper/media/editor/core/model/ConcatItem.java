package com.helper.media.editor.core.model;

import android.graphics.Bitmap;

/**
 * One clip of the end-to-end merge list: its Uri as text, its file path and its grid thumbnail.
 */
public class ConcatItem {

    /**
     * Plain holder; every field stays null until its setter is called.
     */
    private String uri;
    private String path;
    private Bitmap thumbnail;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
