/*
 * Helpers that set view visibility, and a one-shot wait for the next global layout pass.
 */
package com.torvevia.colorpalette.util;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewKt {
    public static final void beGone(View view) {
        Intrinsics.checkNotNullParameter(view, "$this$beGone");
        view.setVisibility(View.GONE);
    }

    public static final void beVisible(View view) {
        Intrinsics.checkNotNullParameter(view, "$this$beVisible");
        view.setVisibility(View.VISIBLE);
    }

    public static final void beVisibleIf(View view, boolean beVisible) {
        Intrinsics.checkNotNullParameter(view, "$this$beVisibleIf");
        if (beVisible) {
            beVisible(view);
        } else {
            // GONE, not INVISIBLE, so the hidden view takes no layout space.
            beGone(view);
        }
    }

    public static final void onGlobalLayout2(final View view, final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(view, "$this$onGlobalLayout");
        Intrinsics.checkNotNullParameter(callback, "callback");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before calling back, so the callback runs once, on
                // the first pass after registration, even if it changes the layout and causes
                // another pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.invoke();
            }
        });
    }
}
