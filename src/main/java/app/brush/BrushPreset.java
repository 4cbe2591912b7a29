/*
 * Loads brush presets from Android style resources and scales a preset's drawing size with pen
 * pressure. loadPresets obtains the Brush attribute set for each style id, readAttributes copies
 * the values into a new preset, and the TypedArray is recycled afterward. After loading,
 * setPressure replaces size with a point between minSize and maxSize, so the styled size only
 * holds until the first pressure update.
 */
package app.brush;

import android.content.Context;
import android.content.res.TypedArray;

import app.resources2.BrushAttrs;

public class BrushPreset {
    /**
     * Ten mask image attribute indexes, in order; readAttributes reads only the leading ones that
     * are set.
     */
    private static final int[] maskImageResources = {
            BrushAttrs.Brush_maskImageArray0,
            BrushAttrs.Brush_maskImageArray1,
            BrushAttrs.Brush_maskImageArray2,
            BrushAttrs.Brush_maskImageArray3,
            BrushAttrs.Brush_maskImageArray4,
            BrushAttrs.Brush_maskImageArray5,
            BrushAttrs.Brush_maskImageArray6,
            BrushAttrs.Brush_maskImageArray7,
            BrushAttrs.Brush_maskImageArray8,
            BrushAttrs.Brush_maskImageArray9
    };

    public float angle;

    public float angleJitter;

    public float colorPatchAlpha;

    private float maxSize;

    private float minSize;

    public float size;

    public float lineEndAlphaScale;

    public float lineEndSizeScale;

    public float lineEndSpeedLength;

    public int maskImageIds[];

    public float smudgingPatchAlpha;

    public float spacing;

    public float textureDepth;

    public boolean useFlowingAngle;

    public boolean useSingleLayerStroke;

    public boolean useSmudging;

    /**
     * The index passed in is not stored.
     */
    private BrushPreset(int i) {
    }

    // Maps a 0..1 value onto the range from minSize to maxSize.
    private float interpolate(float fraction) {
        return minSize + ((maxSize - minSize) * fraction);
    }

    private void readAttributes(TypedArray styledAttributes) {
        angle = styledAttributes.getFloat(BrushAttrs.Brush_angle, 0.0F);
        angleJitter = styledAttributes.getFloat(BrushAttrs.Brush_angleJitter, 0.0F);
        colorPatchAlpha = styledAttributes.getFloat(BrushAttrs.Brush_colorPatchAlpha, 0.0F);
        lineEndAlphaScale = styledAttributes.getFloat(BrushAttrs.Brush_lineEndAlphaScale, 0.0F);
        lineEndSizeScale = styledAttributes.getFloat(BrushAttrs.Brush_lineEndSizeScale, 0.0F);
        lineEndSpeedLength = styledAttributes.getFloat(BrushAttrs.Brush_lineEndSpeedLength, 0.0F);
        int i = 0;
        int count = 0;
        // Count the leading mask image attributes that are set.
        while (count < maskImageResources.length && styledAttributes.getResourceId(maskImageResources[count], 0) != 0) {
            count++;
        }
        maskImageIds = new int[count];
        // Copies the counted ids, then reads the remaining attributes and returns; with no masks
        // set, maskImageIds is a zero-length array, not null.
        while (true) {
            if (i < maskImageIds.length) {
                maskImageIds[i] = styledAttributes.getResourceId(maskImageResources[i], 0);
                i++;
            } else {
                maxSize = styledAttributes.getDimension(BrushAttrs.Brush_maxSize, 0.0F);
                minSize = styledAttributes.getDimension(BrushAttrs.Brush_minSize, 0.0F);
                size = styledAttributes.getDimension(BrushAttrs.Brush_size, 0.0F);
                smudgingPatchAlpha = styledAttributes.getFloat(BrushAttrs.Brush_smudgingPatchAlpha, 0.0F);
                spacing = styledAttributes.getFloat(BrushAttrs.Brush_spacing, 0.0F);
                textureDepth = styledAttributes.getFloat(BrushAttrs.Brush_textureDepth, 0.0F);
                useFlowingAngle = styledAttributes.getBoolean(BrushAttrs.Brush_useFlowingAngle, false);
                useSmudging = styledAttributes.getBoolean(BrushAttrs.Brush_useSmudging, false);
                useSingleLayerStroke = styledAttributes.getBoolean(BrushAttrs.Brush_useSingleLayerStroke, false);
                return;
            }
        }
    }

    /**
     * Returns one preset per style id, in the same order, and an empty styleIds gives an empty
     * array. Each preset's attributes are read before recycle, because a TypedArray must not be
     * used after it is recycled.
     */
    public static BrushPreset[] loadPresets(Context context, int[] styleIds) {
        int length = styleIds.length;
        BrushPreset[] presets = new BrushPreset[length];
        for (int i = 0; i < length; i++) {
            BrushPreset brushPreset = new BrushPreset(i);
            TypedArray styledAttributes = context.obtainStyledAttributes(styleIds[i], BrushAttrs.Brush);
            brushPreset.readAttributes(styledAttributes);
            styledAttributes.recycle();
            presets[i] = brushPreset;
        }
        return presets;
    }

    /**
     * Clamps pressure to 0..1, then maps it to a size: with minSize 2 and maxSize 10, pressure 0.5
     * gives 6, and pressure 1.4 is clamped to 1, giving 10. Returns true only when size actually
     * changed.
     */
    public boolean setPressure(float pressure) {
        if (pressure < 0.0F) {
            pressure = 0.0F;
        } else if (pressure > 1.0F) {
            pressure = 1.0F;
        }
        float size = interpolate(pressure);
        if (this.size == size) {
            return false;
        }
        this.size = size;
        return true;
    }
}
