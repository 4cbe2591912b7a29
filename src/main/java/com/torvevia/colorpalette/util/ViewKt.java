package com.torvevia.colorpalette.util;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewKt {
    public static final void beGone(View beGone) {
        Intrinsics.checkNotNullParameter(beGone, "$this$beGone");
        // 8 is View.GONE: hidden and taking no layout space.
        beGone.setVisibility(8);
    }

    public static final void beVisible(View beVisible) {
        Intrinsics.checkNotNullParameter(beVisible, "$this$beVisible");
        beVisible.setVisibility(0);
    }

    public static final void beVisibleIf(View beVisibleIf, boolean beVisible) {
        Intrinsics.checkNotNullParameter(beVisibleIf, "$this$beVisibleIf");
        if (beVisible) {
            beVisible(beVisibleIf);
        } else {
            beGone(beVisibleIf);
        }
    }

    /**
     * callback runs only once, on the next global layout pass.
     */
    public static final void onGlobalLayout2(final View onGlobalLayout, final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(onGlobalLayout, "$this$onGlobalLayout");
        Intrinsics.checkNotNullParameter(callback, "callback");
        onGlobalLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before invoking, so a layout triggered by the callback cannot call it
                // again.
                onGlobalLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.invoke();
            }
        });
    }
}
