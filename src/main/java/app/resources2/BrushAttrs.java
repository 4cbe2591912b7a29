/*
 * Copies the Brush styleable array and 26 attribute indices from R.styleable into constants of the
 * same names. Each index is a position within that array, not a resource id, so it only means
 * something when reading a TypedArray obtained with this exact array. The order of the attributes
 * is set by R, not by the order of the fields here.
 */
package app.resources2;

import com.torvevia.drawinggame.R;

/**
 * The Brush styleable and the indices BrushPreset reads from it.
 */
public final class BrushAttrs {
    /**
     * Pass this array to obtainStyledAttributes; the index constants below address the TypedArray
     * it returns.
     */
    public static final int[] Brush = R.styleable.Brush;
    public static final int Brush_angle = R.styleable.Brush_angle;
    public static final int Brush_angleJitter = R.styleable.Brush_angleJitter;
    public static final int Brush_colorPatchAlpha = R.styleable.Brush_colorPatchAlpha;
    /**
     * Brush has fields with these three lineEnd names, which the canvas test sets to make slow
     * strokes taper.
     */
    public static final int Brush_lineEndAlphaScale = R.styleable.Brush_lineEndAlphaScale;
    public static final int Brush_lineEndSizeScale = R.styleable.Brush_lineEndSizeScale;
    public static final int Brush_lineEndSpeedLength = R.styleable.Brush_lineEndSpeedLength;
    /**
     * Ten mask image slots, 0 to 9, each with its own attribute index.
     */
    public static final int Brush_maskImageArray0 = R.styleable.Brush_maskImageArray0;
    public static final int Brush_maskImageArray1 = R.styleable.Brush_maskImageArray1;
    public static final int Brush_maskImageArray2 = R.styleable.Brush_maskImageArray2;
    public static final int Brush_maskImageArray3 = R.styleable.Brush_maskImageArray3;
    public static final int Brush_maskImageArray4 = R.styleable.Brush_maskImageArray4;
    public static final int Brush_maskImageArray5 = R.styleable.Brush_maskImageArray5;
    public static final int Brush_maskImageArray6 = R.styleable.Brush_maskImageArray6;
    public static final int Brush_maskImageArray7 = R.styleable.Brush_maskImageArray7;
    public static final int Brush_maskImageArray8 = R.styleable.Brush_maskImageArray8;
    public static final int Brush_maskImageArray9 = R.styleable.Brush_maskImageArray9;
    public static final int Brush_maxSize = R.styleable.Brush_maxSize;
    public static final int Brush_minSize = R.styleable.Brush_minSize;
    public static final int Brush_name = R.styleable.Brush_name;
    public static final int Brush_size = R.styleable.Brush_size;
    public static final int Brush_smudgingPatchAlpha = R.styleable.Brush_smudgingPatchAlpha;
    public static final int Brush_spacing = R.styleable.Brush_spacing;
    public static final int Brush_textureDepth = R.styleable.Brush_textureDepth;
    public static final int Brush_useFlowingAngle = R.styleable.Brush_useFlowingAngle;
    public static final int Brush_useSingleLayerStroke = R.styleable.Brush_useSingleLayerStroke;
    public static final int Brush_useSmudging = R.styleable.Brush_useSmudging;
}
