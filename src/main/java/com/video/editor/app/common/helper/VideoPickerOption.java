package com.video.editor.app.common.helper;

import com.dorronex.video.editor.app.utils.RequestCodes;

/**
 * Options of the picker screen, as request codes: PICK, CAPTURE and TRIM are the picker's own
 * PICK_VIDEO, CAPTURE_VIDEO and TRIM codes; DELETE and SHARE have codes of their own.
 */
public class VideoPickerOption {
    public static final int PICK = RequestCodes.PICK_VIDEO;
    public static final int CAPTURE = RequestCodes.CAPTURE_VIDEO;
    public static final int TRIM = RequestCodes.TRIM;
    /**
     * Plain numbers, unlike the three above; each option must keep a value that no other option
     * uses.
     */
    public static final int DELETE = 216;
    public static final int SHARE = 217;
}
