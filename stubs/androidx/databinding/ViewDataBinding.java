// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding), with the
// members under the shrunk names the generated bindings call: q() collects the bound views of a
// layout, v() marks the root, t() rebinds, and the subclass's g() and n() run and report the
// bindings.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Returns numBindings slots filled from the views under root: index 0 for a root tagged
     * "layout/...", index N for a view tagged "binding_N", and the index viewsWithIds gives a
     * view's id. A slot keeps the first view found for it.
     */
    protected static Object[] q(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout/")) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Marks root as this binding's root: its tag now holds this binding. */
    protected void v(View root) {
        root.setTag(this);
    }

    /** Rebinds now. */
    protected void t() {
        g();
    }

    protected abstract void g();

    public abstract boolean n();

    public static class IncludedLayouts {
    }
}
