package com.torvevia.colorpalette;

/**
 * String resource ids mirrored from R.string under the same names.
 */
public final class StringIds {
    public static final int selected_color = R.string.selected_color;
}
