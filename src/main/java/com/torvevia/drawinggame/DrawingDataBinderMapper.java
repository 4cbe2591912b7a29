/*
 * Maps the activity_drawing layout's id and tag to its generated binding class, and returns two
 * further mappers from a(). The root view's tag "layout/activity_drawing_0" must match for b() to
 * bind, and d() turns that same tag back into the layout id.
 */
package com.torvevia.drawinggame;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.drawing.shared.ResourcesDataBinderMapper;

import com.torvevia.drawinggame.databinding.ActivityDrawingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawingDataBinderMapper extends DataBinderMapper {
    /**
     * Maps a layout resource id to an internal index. SparseIntArray.get yields 0 for an unknown
     * id, which b() and c() treat as not handled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drawing, 1);
    }

    @Override
    public List<DataBinderMapper> a() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.h.b.a());
        arrayList.add(new ResourcesDataBinderMapper());
        return arrayList;
    }

    @Override
    public ViewDataBinding b(DataBindingComponent bindingComponent, View view, int layoutId) {
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            // The table holds only index 1, so this branch never runs with the current table.
            if (internalId != 1) {
                return null;
            }
            if (!"layout/activity_drawing_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for activity_drawing is invalid. Received: " + tag);
            }
            return new ActivityDrawingBindingImpl(bindingComponent, view);
        }
        // A view of the known layout with no tag fails loudly here instead of returning null.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding c(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout or a tagged first view; only
        // an untagged first view of a known layout throws.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int d(String str) {
        Integer num;
        if (str == null || (num = LayoutTagHolder.layoutTagToId.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    /**
     * A holder class, so the map is built on the first d() call rather than when the mapper class
     * loads.
     */
    private static class LayoutTagHolder {
        static final HashMap<String, Integer> layoutTagToId = new HashMap<>(1);

        static {
            layoutTagToId.put("layout/activity_drawing_0", Integer.valueOf((int) R.layout.activity_drawing));
        }
    }
}
