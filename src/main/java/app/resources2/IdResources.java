/*
 * Copies sixteen view ids from R.id into constants of the same names, so findViewById with either
 * form finds the same view.
 */
package app.resources2;

import com.torvevia.drawinggame.R;

/**
 * View ids mirrored from R.id under the same names.
 */
public final class IdResources {
    public static final int imageViewBrush = R.id.imageViewBrush;
    public static final int imageViewColorPicker = R.id.imageViewColorPicker;
    public static final int imageViewDrawing = R.id.imageViewDrawing;
    public static final int imageViewEraser = R.id.imageViewEraser;
    public static final int imageViewGallery = R.id.imageViewGallery;
    public static final int imageViewNewFile = R.id.imageViewNewFile;
    public static final int imageViewRedo = R.id.imageViewRedo;
    public static final int imageViewSave = R.id.imageViewSave;
    public static final int imageViewThickness = R.id.imageViewThickness;
    public static final int imageViewUndo = R.id.imageViewUndo;
    /**
     * The image view in the gallery's Show dialog, where the gallery test looks it up.
     */
    public static final int imageview = R.id.imageview;
    /**
     * Only the first of the six brush picker ids is mirrored here; the canvas test takes iv_brush2
     * to iv_brush6 from R.id directly.
     */
    public static final int iv_brush1 = R.id.iv_brush1;
    public static final int mSizeSeekBar = R.id.mSizeSeekBar;
    public static final int recyclerViewDrawingList = R.id.recyclerViewDrawingList;
    public static final int textViewInToolbar = R.id.textViewInToolbar;
    public static final int textViewNoDrawing = R.id.textViewNoDrawing;
}
