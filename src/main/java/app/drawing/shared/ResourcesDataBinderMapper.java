package app.drawing.shared;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Mapper of a module with no binding layouts: it depends on no other mapper and maps nothing.
 */
public class ResourcesDataBinderMapper extends DataBinderMapper {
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
    public int d(String str) {
        return 0;
    }
}
