package app.drawing.core;

import com.torvevia.drawinggame.R;

/**
 * Color resource ids mirrored from R.color under the same names.
 */
public final class ColorIds {
    /**
     * The canvas background grey, which the eraser paints with.
     */
    public static final int md_grey_200 = R.color.md_grey_200;
}
