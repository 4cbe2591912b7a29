/*
 * Tints a drawable with one solid colour, mutating it first so drawables that share its constant
 * state keep their look.
 */
package com.torvevia.colorpalette.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableKt {
    public static final void applyColorFilter(Drawable drawable, int color) {
        Intrinsics.checkNotNullParameter(drawable, "$this$applyColorFilter");
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
