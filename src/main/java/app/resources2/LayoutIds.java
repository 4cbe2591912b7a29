package app.resources2;

import com.torvevia.drawinggame.R;

/**
 * Layout resource ids mirrored from R.layout under the same names.
 */
public final class LayoutIds {
    public static final int custom_dialog = R.layout.custom_dialog;
    public static final int dialog_brush_picker = R.layout.dialog_brush_picker;
    public static final int fragment_drawing = R.layout.fragment_drawing;
    public static final int fragment_gallery = R.layout.fragment_gallery;
    public static final int fragment_item = R.layout.fragment_item;
}
