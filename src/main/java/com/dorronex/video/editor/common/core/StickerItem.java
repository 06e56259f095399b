package com.dorronex.video.editor.common.core;

import java.io.Serializable;

/**
 * One sticker to burn into a video: the saved sticker image, its top-left corner and size in
 * video pixels, the input video and the output file. Travels in an Intent extra, hence
 * Serializable.
 */
public class StickerItem implements Serializable {

    /**
     * A fixed id keeps serialized items readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields are final: a changed sticker needs a new item.
     */
    private final String stickerPath;
    private final int x;
    private final int y;
    private final String videoPath;
    private final String destinationPath;
    private final float width;
    private final float height;

    public StickerItem(String stickerPath, int x, int y, String videoPath, String destinationPath,
                       float width, float height) {
        this.stickerPath = stickerPath;
        this.x = x;
        this.y = y;
        this.videoPath = videoPath;
        this.destinationPath = destinationPath;
        this.width = width;
        this.height = height;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getDestinationPath() {
        return destinationPath;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
