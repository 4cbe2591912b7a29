package com.torvevia.colorpalette;

/**
 * Layout resource ids mirrored from R.layout under the same names.
 */
public final class LayoutIds {
    public static final int activity_color_palette = R.layout.activity_color_palette;
    public static final int dialog_color_picker = R.layout.dialog_color_picker;
}
