// Stand-in for the data-binding runtime's DataBinderMapper (androidx.databinding), with the
// members under the shrunk names the generated mappers override: a() the mappers of the
// modules this one depends on, b() the binding for a root view of a layout, c() the binding for
// several root views, d() the layout id for a layout tag.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract List<DataBinderMapper> a();

    public abstract ViewDataBinding b(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding c(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int d(String tag);
}
