package com.torvevia.colorpalette.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import g.c0.d.i_2;

public final class DrawableKt {
    public static final void applyColorFilter(Drawable applyColorFilter, int color) {
        i_2.e(applyColorFilter, "$this$applyColorFilter");
        // mutate() first so the tint does not spread to other drawables sharing this resource's
        // state.
        applyColorFilter.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
