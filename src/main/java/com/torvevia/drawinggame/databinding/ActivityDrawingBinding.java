/*
 * Base binding type for activity_drawing, exposing the layout's FrameLayout as a public final
 * field set once in the constructor.
 */
package com.torvevia.drawinggame.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDrawingBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    protected ActivityDrawingBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
