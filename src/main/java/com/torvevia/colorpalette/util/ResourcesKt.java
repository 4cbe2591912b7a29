/*
 * Loads a drawable resource and returns a private copy tinted to one colour at a given alpha. The
 * $default variant fills in omitted arguments.
 */
package com.torvevia.colorpalette.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesKt {
    public static Drawable getColoredDrawable$default(Resources resources, int resId, int color, int alpha, int mask, Object obj) {
        // Bit 4 of the mask marks alpha as omitted, so a mask of 4 yields alpha 255, fully opaque.
        if ((mask & 4) != 0) {
            alpha = 255;
        }
        return getColoredDrawable(resources, resId, color, alpha);
    }

    public static final Drawable getColoredDrawable(Resources resources, int resId, int color, int alpha) {
        Intrinsics.checkNotNullParameter(resources, "$this$getColoredDrawableWithColor");
        Drawable drawable = resources.getDrawable(resId);
        Drawable drawable2 = drawable.mutate();
        Intrinsics.checkNotNullExpressionValue(drawable2, "drawable.mutate()");
        DrawableKt.applyColorFilter(drawable2, color);
        // Calling mutate() on a drawable that is already mutated returns that same drawable, so
        // the filter and the alpha both land on the object returned.
        Drawable drawable3 = drawable.mutate();
        Intrinsics.checkNotNullExpressionValue(drawable3, "drawable.mutate()");
        drawable3.setAlpha(alpha);
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        return drawable;
    }
}
