package com.torvevia.colorpalette.util;

import android.view.View;
import android.view.ViewTreeObserver;

import g.c0.d.i_2;
import g.v;

public final class ViewKt {
    public static final void beGone(View beGone) {
        i_2.e(beGone, "$this$beGone");
        // 8 is View.GONE: hidden and taking no layout space.
        beGone.setVisibility(8);
    }

    public static final void beVisible(View beVisible) {
        i_2.e(beVisible, "$this$beVisible");
        beVisible.setVisibility(0);
    }

    public static final void beVisibleIf(View beVisibleIf, boolean beVisible) {
        i_2.e(beVisibleIf, "$this$beVisibleIf");
        if (beVisible) {
            beVisible(beVisibleIf);
        } else {
            beGone(beVisibleIf);
        }
    }

    /**
     * callback runs only once, on the next global layout pass.
     */
    public static final void onGlobalLayout2(final View onGlobalLayout, final g.c0.c.a<v> callback) {
        i_2.e(onGlobalLayout, "$this$onGlobalLayout");
        i_2.e(callback, "callback");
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
