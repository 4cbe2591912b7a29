package com.torvevia.colorpalette.callback;

public interface ColorChangeListener {
    /**
     * Each change delivers two int values, in the order color, color2.
     */
    void onColorChanged(int color, int color2);
}
