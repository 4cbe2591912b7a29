/*
 * Concrete binding for activity_drawing, created by DrawingDataBinderMapper.b(). It has no bound
 * variables, so its only state is a dirty flag guarded by the instance's monitor.
 */
package com.torvevia.drawinggame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityDrawingBindingImpl extends ActivityDrawingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;
    /**
     * Starts at -1, which is non-zero, so n() reports pending work even before markDirtyAndRebind
     * runs.
     */
    private long dirtyFlags = -1;

    public ActivityDrawingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private ActivityDrawingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        this.frameLayout.setTag(null);
        v(root);
        markDirtyAndRebind();
    }

    @Override
    protected void g() {
        synchronized(this) {
            // Zero means clean, and n() returns true for any other value.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean n() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized(this) {
            // The flag is set under the lock, but t() is called after the lock is released, so
            // that call does not hold the monitor.
            dirtyFlags = 1;
        }
        t();
    }

}
