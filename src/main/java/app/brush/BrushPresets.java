/*
 * Lazily loads the six brush presets once per process and hands out the same cached array on every
 * later call.
 */
package app.brush;

import android.content.Context;

import app.resources2.BrushPointAttrs;

public class BrushPresets {
    private static final int[] presetIds = new int[]{
            BrushPointAttrs.BrushPoint_BallpointPen,
            BrushPointAttrs.BrushPoint_SoftPencil,
            BrushPointAttrs.BrushPoint_OilPastel,
            BrushPointAttrs.BrushPoint_FeltPen,
            BrushPointAttrs.BrushPoint_WaterColor,
            BrushPointAttrs.BrushPoint_Oil
    };
    private static BrushPreset[] presets;

    /**
     * The first caller's Context is the one used to resolve the styles; later contexts are ignored
     * once the cache is set.
     */
    public static BrushPreset[] getPresets(Context context) {
        if (presets == null) {
            loadPresets(context);
        }
        return presets;
    }

    private static void loadPresets(Context context) {
        if (presets == null) {
            presets = BrushPreset.loadPresets(context, presetIds);
        }
    }
}
