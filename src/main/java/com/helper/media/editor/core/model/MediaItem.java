/*
 * A mutable holder filled field by field from a MediaStore row. The Uri and thumbnail are kept as
 * text, not as Uri or Bitmap objects. Only path and name can be read back through getters.
 */
package com.helper.media.editor.core.model;

/**
 * One video of the gallery grid, as read from the MediaStore.
 */
public class MediaItem {

    private boolean selected;
    private String uri;
    private String folderName;
    private String path;
    private String name;
    private String thumbnail;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
