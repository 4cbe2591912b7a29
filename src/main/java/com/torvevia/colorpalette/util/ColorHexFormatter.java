package com.torvevia.colorpalette.util;

public final class ColorHexFormatter {
    /**
     * Gives "#RRGGBB" in upper case; the alpha byte is dropped.
     */
    public static final String toHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
