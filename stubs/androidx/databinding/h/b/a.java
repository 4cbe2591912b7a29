// Stand-in for the data-binding runtime's mapper of its base adapters module (kept under its
// shrunk name androidx.databinding.h.b.a): that module has no binding layouts, so it maps
// nothing.
package androidx.databinding.h.b;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public class a extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> a() {
        return Collections.emptyList();
    }

    @Override
    public ViewDataBinding b(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int d(String tag) {
        return 0;
    }
}
