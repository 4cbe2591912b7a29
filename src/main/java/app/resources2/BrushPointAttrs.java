/*
 * Copies seven style ids from R.style into constants of the same names, each holding the id of the
 * R field it is assigned from.
 */
package app.resources2;

import com.torvevia.drawinggame.R;

/**
 * The six brush styles, in BrushPresets' order, and the gallery's dialog style.
 */
public final class BrushPointAttrs {
    public static final int BrushPoint_BallpointPen = R.style.BrushPoint_BallpointPen;
    /**
     * SoftPencil is the brush the drawing screen starts with, as the canvas test's size check
     * shows.
     */
    public static final int BrushPoint_SoftPencil = R.style.BrushPoint_SoftPencil;
    public static final int BrushPoint_OilPastel = R.style.BrushPoint_OilPastel;
    public static final int BrushPoint_FeltPen = R.style.BrushPoint_FeltPen;
    public static final int BrushPoint_WaterColor = R.style.BrushPoint_WaterColor;
    public static final int BrushPoint_Oil = R.style.BrushPoint_Oil;
    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
}
