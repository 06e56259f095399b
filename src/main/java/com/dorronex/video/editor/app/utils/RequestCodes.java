package com.dorronex.video.editor.app.utils;

/**
 * Request codes of the picker screen's actions, used both for permission requests and to pick the
 * action to run once permissions are granted. They differ from each other and from the literal
 * codes the screens use (0, 1, 100, 500, 700, 800, 1400, 2300, 3400).
 */
public class RequestCodes {
    /**
     * Codes run consecutively from 201 to 215; a new code must stay clear of these and of the
     * literal codes listed above.
     */
    public static final int TRIM = 201;
    public static final int BG_MUSIC = 202;
    public static final int CROP = 203;
    public static final int OPTIONS = 204;
    public static final int SPEED = 205;
    public static final int STICKERS = 206;
    public static final int CONVERT = 207;
    public static final int GALLERY = 208;
    public static final int PICK_VIDEO = 209;
    public static final int CAPTURE_VIDEO = 210;
    public static final int PRIMARY_REQUEST = 211;
    public static final int SECONDARY_REQUEST = 212;
    public static final int FIRST_OPTION = 213;
    public static final int SECOND_OPTION = 214;
    public static final int THIRD_OPTION = 215;
}
