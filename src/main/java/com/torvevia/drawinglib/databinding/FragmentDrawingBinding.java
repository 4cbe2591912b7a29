/*
 * Holds the drawing screen's views as final fields, filled once when bind is called on a root that
 * already holds the inflated layout. Nothing here inflates a layout or caches a binding. Each
 * field comes from one findViewById on that root, so an id the root lacks leaves its field null
 * with no error. The public drawingView field and the private variable set through setDrawingView
 * are independent, and setting one does not change the other.
 */
package com.torvevia.drawinglib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.torvevia.drawinggame.R;
import com.torvevia.drawinglib.customview.DrawingView;

/**
 * The views of fragment_drawing, each found by its id in the given root.
 */
public final class FragmentDrawingBinding {
    public final AdView adView;
    public final DrawingView drawingView;
    public final ImageView imageViewBrush;
    public final ImageView imageViewColorPicker;
    public final ImageView imageViewEraser;
    public final ImageView imageViewGallery;
    public final ImageView imageViewNewFile;
    public final ImageView imageViewRedo;
    public final ImageView imageViewSave;
    public final ImageView imageViewThickness;
    public final ImageView imageViewUndo;
    /**
     * The panel around mSizeSeekBar; the canvas test expects it to be visible after a thickness
     * tap and gone after the next canvas touch.
     */
    public final LinearLayout linearLayoutSeekbar;
    public final SeekBar mSizeSeekBar;
    /**
     * The layout variable; kept only, nothing is bound from it.
     */
    private DrawingView mDrawingView;

    private FragmentDrawingBinding(View root) {
        this.adView = root.findViewById(R.id.adView);
        this.drawingView = root.findViewById(R.id.drawingView);
        this.imageViewBrush = root.findViewById(R.id.imageViewBrush);
        this.imageViewColorPicker = root.findViewById(R.id.imageViewColorPicker);
        this.imageViewEraser = root.findViewById(R.id.imageViewEraser);
        this.imageViewGallery = root.findViewById(R.id.imageViewGallery);
        this.imageViewNewFile = root.findViewById(R.id.imageViewNewFile);
        this.imageViewRedo = root.findViewById(R.id.imageViewRedo);
        this.imageViewSave = root.findViewById(R.id.imageViewSave);
        this.imageViewThickness = root.findViewById(R.id.imageViewThickness);
        this.imageViewUndo = root.findViewById(R.id.imageViewUndo);
        this.linearLayoutSeekbar = root.findViewById(R.id.linearLayoutSeekbar);
        this.mSizeSeekBar = root.findViewById(R.id.mSizeSeekBar);
    }

    /**
     * Each call builds a new binding and repeats every lookup.
     */
    public static FragmentDrawingBinding bind(View view) {
        return new FragmentDrawingBinding(view);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.mDrawingView = drawingView;
    }
}
