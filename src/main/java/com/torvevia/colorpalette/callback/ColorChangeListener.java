package com.torvevia.colorpalette.callback;

public interface ColorChangeListener {
    /**
     * Each change delivers the position of the picked swatch, then its colour.
     */
    void onColorChanged(int position, int color);
}
