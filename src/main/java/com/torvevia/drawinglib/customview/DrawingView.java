/*
 * A zoomable Android painting surface that stamps brush images along touch strokes, commits each
 * finished stroke into a persistent layer, and keeps a bitmap patch per stroke for undo and redo.
 * Every touch event goes to the scale detector first and then to a BrushStroke subclass, which
 * samples points at brush spacing. For each sample, a stamp is built in brushBitmap from a color
 * fill, an optional smudge, a mask and a texture, then drawn onto drawingBitmap. When a stroke
 * ends, the live layer is merged into mergedBitmap and the touched region is copied as a
 * StrokeRecord patch, which is cached later through the main handler. Undo rebuilds mergedBitmap
 * from the remaining cached patches, and redo draws the latest undone patch back on top.
 * initialize must run before layout and setBrush, and setBrush and setListener must run before the
 * first draw and the first stroke commit.
 */
package com.torvevia.drawinglib.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.drawing.core.ColorIds;
import app.resources2.DrawableIds;
import app.brush.BrushPreset;
import app.brush.BrushStroke;
import app.drawing.core.cache.BitmapCache;
import app.drawing.ui.DrawingListener;

import com.torvevia.drawinglib.util.AdManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public final class DrawingView extends View {

    /**
     * Gesture mode: NONE lets single-finger moves draw, and ZOOM sends two-finger moves to
     * panning.
     */
    private enum TouchState {
        NONE,
        ZOOM
    }

    /**
     * Pinch handler that scales viewMatrix around the gesture focus. It keeps the X scale between
     * initialScale and maxScale and keeps the translation inside the content.
     */
    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Upper bound for both the per-event scale factor and the total X scale of viewMatrix.
         */
        private final float maxScale = 10.0F;

        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            // The detector factor is clamped to 0.1..10 before it is applied; for example, a
            // factor of 12 is applied as 10.
            float scaleFactor = Math.max(0.1F, Math.min(detector.getScaleFactor(), this.maxScale));
            DrawingView.this.getMyMatrix().postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // matrixValues[0] is the X scale entry of the 3x3 matrix (Matrix.MSCALE_X).
            DrawingView.this.getMyMatrix().getValues(matrixValues);
            float currentScaleX = matrixValues[0];
            float newScaleX = currentScaleX;
            // An overshoot is reversed by a second post-scale around the same focus. At scale 0.8
            // with initialScale 1 it posts 1/0.8 = 1.25, which brings the scale back to 1; above
            // the bound, a scale of 12 gets 10/12.
            if (newScaleX < initialScale) {
                float scaleX = initialScale / currentScaleX;
                DrawingView.this.getMyMatrix().postScale(scaleX, scaleX, detector.getFocusX(), detector.getFocusY());
            } else if (newScaleX > this.maxScale) {
                float scaleX = this.maxScale / currentScaleX;
                DrawingView.this.getMyMatrix().postScale(scaleX, scaleX, detector.getFocusX(), detector.getFocusY());
            }
            getMyMatrix().getValues(matrixValues);
            // Scaling around an off-center focus can move the content past an edge, so the
            // translation is clamped after every scale.
            clampMatrix();
            // The inverse is rebuilt because strokes receive touch points together with it; a
            // stale inverse would place ink where the content was before the zoom.
            inverseMatrix.reset();
            getMyMatrix().invert(inverseMatrix);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
            // Entering ZOOM makes onTouchEvent stop passing moves to the stroke handler.
            setState(DrawingView.TouchState.ZOOM);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Intrinsics.checkNotNullParameter(detector, "detector");
        }
    }

    /**
     * BrushStroke subclass that turns touch input into stamps. It walks the sampled path at brush
     * spacing, draws one stamp per sample, and commits the live layer when the stroke ends.
     */
    private final class StrokeTouchHandler extends BrushStroke {

        /**
         * Set once any stamp is drawn in the current stroke. onStrokeEnd commits only when it is
         * set, so a touch that never moves past distance zero leaves no undo entry.
         */
        private boolean drawn;
        /**
         * Path length at which the next sample is requested; it grows by the scaled spacing after
         * each sample.
         */
        private float distance;
        /**
         * Filled by samplePoint: index 0 and 1 are the position, and index 2 is read as speed.
         */
        private final float[] sample = new float[3];

        @Override
        protected void onStrokeStart(float originX, float originY) {
            // The distance and start point are reset before any segment arrives, because
            // updateDirtyRect and drawSegment read oldPoint.
            this.distance = 0.0F;
            startStroke(originX, originY);
        }

        @Override
        protected void onSegmentAdded() {
            BrushPreset brush = DrawingView.this.brush;
            // Starts this segment's dirty square at the previous stamp position; each drawSegment
            // call then widens it.
            updateDirtyRect();
            // Loops while samplePoint yields a point at the current distance, so one segment can
            // give zero, one or many stamps.
            while (samplePoint(this.distance, this.sample)) {
                float x = this.sample[0];
                float y = this.sample[1];
                float speed = this.sample[2];
                float scale = 1.0F;
                float alphaScale = 1.0F;

                Intrinsics.checkNotNull(brush);

                // Speed taper: factor is speed divided by brushScale, capped at 1, and scale and
                // alpha move from the lineEnd values up to 1. Example: lineEndSizeScale 0.4, speed
                // 1 and brushScale 2 give factor 0.5 and scale 0.4 + 0.6 * 0.5 = 0.7. brushScale
                // is positive in this branch because setBrush keeps size at least 1.
                if (brush.lineEndSpeedLength > 0.0F) {
                    float factor = speed > brushScale ? 1.0F : speed / brushScale;
                    scale = brush.lineEndSizeScale + (1.0F - brush.lineEndSizeScale) * factor;
                    alphaScale = brush.lineEndAlphaScale + (1.0F - brush.lineEndAlphaScale) * factor;
                }
                // The sample at distance zero is the stroke origin; it only advances the distance
                // and draws nothing.
                if (this.distance > 0.0F) {
                    drawSegment(x, y, scale, alphaScale);
                    this.drawn = true;
                }
                // The step shrinks with the taper: spacing 5 at scale 0.7 places the next sample
                // 3.5 further along.
                this.distance += scale * brushSpacing;
            }
            // Folds this segment's square into the stroke-wide rect and requests a redraw.
            mergeDirtyRect();
        }

        @Override
        protected void onStrokeEnd() {
            if (this.drawn) {
                // Merges the live layer into the committed layer over the stroke's accumulated
                // rect and records an undo patch.
                commitDrawingLayer(layerPaint, lineDirtyRect);

                DrawingView.Companion.forwardFlag(true);

            }
            // Cleared so the next stroke starts with no stamps counted.
            this.drawn = false;
        }
    }

    /**
     * Builds padded mask bitmaps from drawable resources; one static instance of it is exposed as
     * Companion.
     */
    public static final class BrushMaskFactory {

        private BrushMaskFactory() {
        }

        public BrushMaskFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry point that forwards to the given instance's builder.
         */
        public static final Bitmap createMaskBitmap(
                BrushMaskFactory instance,
                Resources resources,
                int maskResId,
                int width,
                int height,
                int padding
        ) {
            return instance.buildMaskBitmap(resources, maskResId, width, height, padding);
        }

        /**
         * Decodes the resource and scales it into a width by height area, inset by padding on
         * every side of a transparent bitmap. Example: width and height 20 with padding 5 give a
         * 30 by 30 bitmap with the image at 5..25. Returns null when decoding fails or yields a
         * recycled bitmap.
         */
        private Bitmap buildMaskBitmap(
                Resources resources,
                int maskResId,
                int width,
                int height,
                int padding
        ) {
            Bitmap source = BitmapFactory.decodeResource(resources, maskResId);
            if (source == null || source.isRecycled()) {
                return null;
            }

            Bitmap result =
                    Bitmap.createBitmap(
                            width + padding * 2,
                            height + padding * 2,
                            Bitmap.Config.ARGB_8888
                    );
            Canvas canvas = new Canvas(result);

            Rect src = new Rect(0, 0, source.getWidth(), source.getHeight());
            Rect dst =
                    new Rect(
                            padding,
                            padding,
                            padding + width,
                            padding + height
                    );
            canvas.drawBitmap(source, src, dst, null);
            // Detaches the result from the temporary canvas before it is returned.
            canvas.setBitmap(null);

            // The decoded source is recycled once it has been copied, unless createBitmap returned
            // that same object.
            if (!Intrinsics.areEqual(source, result)) {
                source.recycle();
            }

            return result;

        }

        public final void forwardFlag(boolean value) {
            DrawingView.ignoreFlag(value);
        }
    }

    /**
     * Shared mask factory that setBrush uses.
     */
    public static final BrushMaskFactory Companion = new BrushMaskFactory(null);
    public Context drawingContext;

    /**
     * Live layer that holds the current stroke's stamps; it is view-sized, and each commit clears
     * the stroke's dirty area.
     */
    private Bitmap drawingBitmap;
    /**
     * Committed layer holding all finished strokes; undo rebuilds it from cached patches.
     */
    private Bitmap mergedBitmap;
    /**
     * Padding around each mask bitmap, size / 3.5 truncated. Masks are drawn at minus this offset
     * so that their inner area lines up with the stamp.
     */
    private int maskOffset;
    /**
     * View-sized ALPHA_8 bitmap filled with the tiled texture; each stamp samples it to erase part
     * of the stamp.
     */
    private Bitmap textureBitmap;

    /**
     * Size by size stamp bitmap that pathLayerCanvas draws into; it is rebuilt for every sample.
     */
    private Bitmap brushBitmap;
    public Bitmap[] maskBitmaps;
    /**
     * Speed at which the taper reaches full size: size * lineEndSpeedLength / 130.
     */
    private float brushScale;

    public BitmapDrawable textureDrawable;
    public Handler handler;
    /**
     * True while a stroke is in progress, so that drawLayers shows the live layer; a commit clears
     * it.
     */
    private boolean drawingLayerNeedDrawn;
    private int viewWidth;
    private int viewHeight;
    /**
     * Maps bitmap coordinates to view coordinates for zoom and pan; inverseMatrix is its inverse
     * and goes to the stroke handler with each touch.
     */
    private Matrix viewMatrix;
    private final Matrix inverseMatrix = new Matrix();
    /**
     * Latest view size from onSizeChanged, which clampMatrix uses as the visible extent.
     */
    private int viewWidthOffset;
    private int viewHeightOffset;
    /**
     * X scale of the reset matrix, used as the lower zoom bound in onScale.
     */
    private float initialScale;
    /**
     * Pan deltas stored on ACTION_POINTER_UP and subtracted from the next ACTION_DOWN position.
     */
    private float savedDeltaX;
    private float savedDeltaY;
    /**
     * Radius of the size preview circle that is drawn while seekbarInProgress is set.
     */
    private int seekbarCircleRadius;
    private File mergedLayerFile;
    /**
     * File name stem for the saved PNG; clearCanvas replaces it so that the next save writes a new
     * file.
     */
    private String relativePath = String.valueOf(System.currentTimeMillis());

    /**
     * Previous stamp position in bitmap coordinates. It is read for the dirty square, the smudge
     * source and the flowing angle, then moved to each new stamp.
     */
    private PointF oldPoint;
    private TouchState touchState;
    /**
     * Set by the first two-finger ZOOM move, which clears the live layer; later moves pan.
     * ACTION_UP resets it.
     */
    private boolean zoomPending;
    private float deltaX;
    private float deltaY;
    private float lastTouchX;
    private float lastTouchY;
    private Matrix maskMatrix;
    /**
     * Color captured when a stroke starts, so a setColor call during the stroke does not change
     * that stroke.
     */
    private int strokeColor;
    private boolean seekbarInProgress;
    /**
     * These canvases are bound to drawingBitmap, mergedBitmap, brushBitmap, tempPathBitmap and
     * textureBitmap. initialize creates them, and onSizeChanged and setBrush bind their bitmaps.
     */
    private Canvas drawingLayerCanvas;
    private Canvas mergedLayerCanvas;
    private Canvas pathLayerCanvas;
    private Canvas tempPathLayerCanvas;
    private Canvas textureLayerCanvas;

    private Random random;
    /**
     * Size by size scratch bitmap that holds the smudge source region.
     */
    private Bitmap tempPathBitmap;
    private Bitmap spareBitmap;
    /**
     * Paint used to merge layers and to draw stamps and smudge patches. drawTempPathLayer changes
     * its alpha, so opaque draws first set it back to 255.
     */
    private final Paint layerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * DST_IN paint: it keeps stamp pixels only where the mask is opaque.
     */
    private final Paint maskPaint;

    private DrawingListener undoRedoListener;
    /**
     * DST_OUT paint: it erases stamp pixels where the texture is opaque, with alpha taken from
     * textureDepth.
     */
    private Paint eraserPaint;
    private Paint srcOverPaint;

    /**
     * Union of all segment squares of the current stroke, in bitmap coordinates; it limits both
     * the commit and the undo patch.
     */
    private RectF lineDirtyRect;
    /**
     * Square around the current segment's stamps.
     */
    private RectF dirtyRect;
    private BrushPreset brush;
    private BrushStroke touchHandler;
    private ScaleGestureDetector scaleDetector;
    private MutableLiveData<Boolean> pressedState;
    /**
     * previousColor holds the color that is restored when erase mode is turned off.
     */
    private boolean eraseMode;
    private int previousColor;
    private int color;
    /**
     * Redo and undo stacks of stroke patches, with the top at the end of each list; initialize
     * creates them.
     */
    private List<StrokeRecord> redoBitmapsList;
    private List<StrokeRecord> undoBitmapsList;
    /**
     * Half the brush size; brushSpacing is the size times the preset's spacing fraction.
     */
    private float brushRadius;
    private float brushSpacing;

    /**
     * Scratch array for Matrix.getValues: index 0 is the X scale, index 2 the X translation and
     * index 5 the Y translation.
     */
    private final float[] matrixValues;

    /**
     * Only paints and a few fields are set here; initialize(Context) must still create the
     * canvases, lists, scale detector and stroke handler.
     */
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = -10092544;
        this.matrixValues = new float[9];
        this.viewMatrix = new Matrix();
        this.pressedState = new MutableLiveData<>();
        Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = maskPaint;
        Paint eraserPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.eraserPaint = eraserPaint;
        Paint srcOverPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        srcOverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.srcOverPaint = srcOverPaint;

        // Preview paint: an opaque black fill in SRC mode, which replaces the pixels beneath.
        Paint seekbarPaint = new Paint();
        seekbarPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        seekbarPaint.setAntiAlias(true);
        seekbarPaint.setStyle(Paint.Style.FILL);
        seekbarPaint.setColor(Color.BLACK);
        this.seekbarPaint = seekbarPaint;
        this.contentBounds = new RectF();

    }

    public static final void ignoreFlag(boolean value) {
    }

    /**
     * Fills the whole stamp bitmap with the stroke color at alpha colorPatchAlpha * alpha. SRC
     * mode replaces the previous stamp completely; for example, 0.8 and 0.5 give alpha 102.
     */
    private void fillPathLayer(BrushPreset brush, float alpha) {
        Intrinsics.checkNotNull(brush);
        float strength = 1.0F * brush.colorPatchAlpha;
        int color = Color.argb(
                (int) (strength * alpha * 255.0F),
                Color.red(this.strokeColor),
                Color.green(this.strokeColor),
                Color.blue(this.strokeColor)
        );
        Canvas canvas = this.pathLayerCanvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPathLayerCanvas");
            throw null;
        }
        canvas.drawColor(color, PorterDuff.Mode.SRC);
    }

    /**
     * Returns the stamp rotation in radians; brush.angle is a fraction of a full turn, so 0.25
     * gives pi/2.
     */
    private float computeStampAngle(
            BrushPreset brush,
            float fromX,
            float fromY,
            float toX,
            float toY
    ) {
        Intrinsics.checkNotNull(brush);

        float angle = brush.angle * (float) (2.0 * Math.PI);

        // Adds the direction of travel minus pi/2: moving straight down (dx 0, dy positive) adds
        // 0, and moving right adds -pi/2.
        if (brush.useFlowingAngle) {
            float headingRad = (float) Math.atan2((double) (toY - fromY),
                    (double) (toX - fromX));
            angle += headingRad - (float) (Math.PI / 2.0);
        }

        // Adds a uniform random offset within plus or minus pi * angleJitter; angleJitter 0.5
        // allows up to a quarter turn either way.
        if (brush.angleJitter > 0.0F) {
            Random random = this.random;
            Intrinsics.checkNotNull(random);

            float jitter = random.nextFloat();
            angle = angle
                    + (jitter - 0.5F)
                    * (float) (2.0 * Math.PI)
                    * brush.angleJitter;
        }

        return angle;
    }

    /**
     * Cuts the color stamp to the mask shape. The mask alpha is alpha squared, so alpha 0.5 gives
     * 0.25 * 255 = 63, which fades faster than the color fill.
     */
    private void drawMaskStamp(float angle, float alpha) {
        int alpha255 = (int) (alpha * alpha * 255.0F);
        maskPaint.setAlpha(alpha255);

        Bitmap src = null;
        Bitmap[] masks = this.maskBitmaps;
        if (masks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
            throw null;
        }

        // A single mask is used as it is; with several masks, each stamp picks one at random.
        if (masks.length == 1) {
            masks = this.maskBitmaps;
            if (masks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
                throw null;
            }
            src = masks[0];
        } else {
            masks = this.maskBitmaps;
            if (masks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
                throw null;
            }
            Random random = this.random;
            Intrinsics.checkNotNull(random);
            masks = this.maskBitmaps;
            if (masks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
                throw null;
            }
            src = masks[random.nextInt(masks.length)];
        }

        // Null when setBrush could not decode that mask; the stamp then keeps its unmasked square
        // shape.
        if (src == null) return;
        if (src.isRecycled()) {
            return;
        }

        // Rotated case: the matrix first shifts the padded mask by -maskOffset so that its inner
        // area sits over the stamp, then rotates it about the stamp center (brushRadius,
        // brushRadius).
        if (angle != 0.0F) {
            Matrix matrix = this.maskMatrix;
            if (matrix == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMatrix");
                throw null;
            }

            matrix.setTranslate(-this.maskOffset, -this.maskOffset);
            matrix = this.maskMatrix;
            if (matrix == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMatrix");
                throw null;
            }

            float degrees = (float) Math.toDegrees((double) angle);
            matrix.postRotate(degrees, this.brushRadius, this.brushRadius);
            Canvas canvas = this.pathLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPathLayerCanvas");
                throw null;
            }
            matrix = this.maskMatrix;
            if (matrix == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMatrix");
                throw null;
            }

            canvas.drawBitmap(src, matrix, this.maskPaint);
        } else {
            Canvas canvas = this.pathLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPathLayerCanvas");
                throw null;
            }

            canvas.drawBitmap(
                    src,
                    (float) (-this.maskOffset),
                    (float) (-this.maskOffset),
                    this.maskPaint
            );
        }
    }


    /**
     * Finishes a stroke: it merges the live layer into the committed layer within dirty, copies
     * the stroke's pixels from the live layer as an undo patch, clears them, and pushes a
     * StrokeRecord.
     */
    private void commitDrawingLayer(Paint paint, RectF dirty) {
        Intrinsics.checkNotNull(paint);
        // Full opacity makes the merge copy the live layer exactly as drawn.
        paint.setAlpha(255);
        Bitmap drawing;
        if (drawingBitmap != null) {
            drawing = drawingBitmap;
            Intrinsics.checkNotNull(drawing);
            if (!drawing.isRecycled()) {
                Canvas canvas = this.mergedLayerCanvas;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMergedLayerCanvas");
                    throw null;
                }
                // The clip limits the merge to the stroke's area, and save/restore keeps the clip
                // from affecting later draws.
                canvas.save();
                canvas = this.mergedLayerCanvas;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMergedLayerCanvas");
                    throw null;
                }
                Intrinsics.checkNotNull(dirty);
                canvas.clipRect(dirty);
                canvas = this.mergedLayerCanvas;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMergedLayerCanvas");
                    throw null;
                }
                drawing = this.drawingBitmap;
                Intrinsics.checkNotNull(drawing);
                canvas.drawBitmap(drawing, 0.0F, 0.0F, paint);
                canvas = this.mergedLayerCanvas;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMergedLayerCanvas");
                    throw null;
                }
                canvas.restore();
            }
        }

        // Clamps dirty to the bitmap: left and top stop at 0, right and bottom stop at the bitmap
        // size, and all are truncated to ints. Example: dirty (-5.5, 10.7, 1030, 200) on a 1000 by
        // 800 bitmap gives Rect(0, 10, 1000, 200).
        Intrinsics.checkNotNull(dirty);
        int left = dirty.left >= 0 ? (int) dirty.left : 0;
        int top = dirty.top >= 0 ? (int) dirty.top : 0;
        int width = 0;

        int x;
        if (this.drawingBitmap != null) {
            drawing = this.drawingBitmap;
            Intrinsics.checkNotNull(drawing);
            width = drawing.getWidth();
        }

        if (dirty.right < width) {
            x = (int) dirty.right;
        } else if (this.drawingBitmap != null) {
            drawing = this.drawingBitmap;
            Intrinsics.checkNotNull(drawing);
            x = drawing.getWidth();
        } else {
            x = 0;
        }

        int height = 0;
        int y;
        if (this.drawingBitmap != null) {
            drawing = this.drawingBitmap;
            Intrinsics.checkNotNull(drawing);
            height = drawing.getHeight();
        }

        if (dirty.bottom < height) {
            y = (int) dirty.bottom;
        } else if (this.drawingBitmap != null) {
            drawing = this.drawingBitmap;
            Intrinsics.checkNotNull(drawing);
            y = drawing.getHeight();
        } else {
            y = 0;
        }

        Rect part = new Rect(left, top, x, y);

        // An empty or inverted rect means the stroke lies off the bitmap, so no patch and no undo
        // entry are made.
        if (part.width() > 0 && part.height() > 0) {
            drawing = this.drawingBitmap;
            Intrinsics.checkNotNull(drawing);
            // The patch is copied before the live layer is cleared below, so it holds only this
            // stroke's pixels.
            Bitmap bitmapLast = Bitmap.createBitmap(drawing, part.left, part.top, part.width(), part.height());
            StrokeRecord strokeRecord = new StrokeRecord(part.left, part.top);
            Canvas canvas = this.drawingLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDrawingLayerCanvas");
                throw null;
            }
            canvas.save();
            canvas = this.drawingLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDrawingLayerCanvas");
                throw null;
            }
            canvas.clipRect(dirty);

            canvas = this.drawingLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDrawingLayerCanvas");
                throw null;
            }
            // Clears only the stroke's area of the live layer, which leaves the layer ready for
            // the next stroke.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
            canvas = this.drawingLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDrawingLayerCanvas");
                throw null;
            }
            canvas.restore();
            // Hides the live layer, because the committed layer now holds the stroke.
            this.drawingLayerNeedDrawn = false;
            invalidate();
            List<StrokeRecord> undoList = this.undoBitmapsList;
            Intrinsics.checkNotNull(undoList);
            undoList.add(strokeRecord);
            List<StrokeRecord> redoList = this.redoBitmapsList;
            Intrinsics.checkNotNull(redoList);
            // A new stroke discards the redo history.
            if (redoList.size() > 0) {
                this.clearList(this.redoBitmapsList);
            }

            this.notifyUndoRedo();
            Handler postHandler = this.handler;
            if (postHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myHandler");
                throw null;
            }

            // The patch enters the cache only when the main looper runs this task; until then,
            // redrawStrokes finds no cache entry for the record.
            postHandler.post(new SaveBitmapTask(strokeRecord, bitmapLast));
        }
    }


    /**
     * Starts a stroke at (x, y) in bitmap coordinates: it empties the stroke rect, shows the live
     * layer and captures the current color.
     */
    private final void startStroke(float x, float y) {
        this.resetLineDirtyRect();
        PointF point = this.oldPoint;
        if (point == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
            throw null;
        } else {
            point.set(x, y);
            this.strokeColor = this.color;
        }
    }

    /**
     * Resets dirtyRect to a square of side 2 * brushRadius around oldPoint, the last stamp
     * position.
     */
    private final void updateDirtyRect() {
        RectF rect = this.dirtyRect;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDirtyRect");
            throw null;
        } else {
            PointF point = this.oldPoint;
            if (point == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
                throw null;
            } else {
                float pointX = point.x;
                float radius = this.brushRadius;
                float left = pointX - radius;
                point = this.oldPoint;
                if (point == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
                    throw null;
                } else {
                    float pointY = point.y;
                    point = this.oldPoint;
                    if (point == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
                        throw null;
                    } else {
                        float right = pointX + radius;
                        point = this.oldPoint;
                        if (point == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
                            throw null;
                        } else {
                            rect.set(left, pointY - radius, right, pointY + radius);
                        }
                    }
                }
            }
        }
    }

    private final void resetLineDirtyRect() {
        RectF rect = this.lineDirtyRect;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLineDirtyRect");
            throw null;
        } else {
            rect.setEmpty();
            this.drawingLayerNeedDrawn = true;
        }
    }

    /**
     * Writes the committed layer over a white background as a PNG at the path prefix plus
     * relativePath.
     */
    @SuppressLint("WrongThread")
    private final void saveBitmapToFile(Bitmap bitmapLast) {
        try {
            String path = AdManager.INSTANCE.getSavedDrawingFilesPathPrefix() + relativePath + ".png";
            mergedLayerFile = new File(path);

            File file = mergedLayerFile;
            if (file == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mergedLayerFile");
                throw null;
            }
            // The first save to a path creates the directories and the file and notifies the
            // listener; later saves overwrite the file with no notice.
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                Intrinsics.checkNotNull(parentFile);

                if (!parentFile.exists()) {
                    parentFile = file.getParentFile();
                    Intrinsics.checkNotNull(parentFile);

                    // A failed mkdirs shows a toast, and execution continues to createNewFile.
                    if (!parentFile.mkdirs()) {
                        Toast.makeText(getContext(), "Error 131 - Directory cannot be created !", Toast.LENGTH_SHORT).show();
                    }
                }
                file.createNewFile();

                DrawingListener listener = this.undoRedoListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("updateUndoRedo");
                    throw null;
                }
                listener.onFileCreated();
            }

            // The composite uses the view size captured at the first layout. White goes down first
            // because PNG keeps transparency, so undrawn pixels would otherwise stay transparent.
            Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            canvas.drawColor(Color.WHITE);

            canvas.drawBitmap(bitmapLast, 0.0f, 0.0f, null);
            try {
                file = mergedLayerFile;
                if (file == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mergedLayerFile");
                    throw null;
                }

                FileOutputStream outStream = new FileOutputStream(file);
                try {
                    // PNG is lossless, so the quality argument 90 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);

                    outStream.flush();
                } finally {
                    outStream.close();
                }
            } catch (Exception e) {
                // Write errors show a toast and are not rethrown; the composite is recycled in
                // either case.
                Toast.makeText(getContext(), "Exception occurred while saving !", Toast.LENGTH_SHORT).show();
            } finally {
                bitmap.recycle();
            }

        } catch (Throwable e) {
            // Any other throwable, such as an IOException from createNewFile, is rethrown
            // unchecked.
            throw sneakyThrow(e);
        }
    }


    /**
     * Smudge step: it fills tempPathBitmap with the committed and live layers under the square
     * whose corner is (x, y), then blends it onto the stamp at smudgingPatchAlpha * alpha.
     * drawSegment passes the previous stamp's corner, so color is dragged forward from where the
     * brush was.
     */
    private final void drawTempPathLayer(BrushPreset brush, float x, float y, float alpha) {
        float offsetX = -x;
        float offsetY = -y;

// Clear temp layer
        Canvas canvas = this.tempPathLayerCanvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTempPathLayerCanvas");
            throw null;
        }
        // Clearing with transparent in SRC mode keeps pixels from the previous sample out of the
        // patch.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);

// Draw merged bitmap (background)
        if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
            canvas = this.tempPathLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTempPathLayerCanvas");
                throw null;
            }
            canvas.drawBitmap(this.mergedBitmap, offsetX, offsetY, null);
        }

// Draw drawing bitmap
        layerPaint.setAlpha(255);
        if (drawingBitmap != null && !drawingBitmap.isRecycled()) {
            canvas = this.tempPathLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTempPathLayerCanvas");
                throw null;
            }
            canvas.drawBitmap(this.drawingBitmap, offsetX, offsetY, this.layerPaint);
        }


        // Example: smudgingPatchAlpha 0.6 and alpha 0.5 give alpha 76.
        this.layerPaint.setAlpha((int) (brush.smudgingPatchAlpha * alpha * 255.0F));

        if (tempPathBitmap != null && !tempPathBitmap.isRecycled()) {
            canvas = pathLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPathLayerCanvas");
                throw null;
            }
            canvas.drawBitmap(this.tempPathBitmap, 0.0F, 0.0F, this.layerPaint);
        }
    }


    /**
     * Erases from the stamp the texture pixels under the stamp's top-left corner (x, y), with
     * strength textureDepth; 0.5 gives an eraser alpha of 127. The texture is view-sized and
     * offset by the stamp position, so the grain stays fixed to the canvas as the brush moves.
     */
    private final void drawTexturePath(BrushPreset brush, float x, float y) {
        this.eraserPaint.setAlpha((int) (brush.textureDepth * 255.0F));

        if (this.textureBitmap != null && !this.textureBitmap.isRecycled()) {
            Canvas canvas = this.pathLayerCanvas;
            if (canvas == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPathLayerCanvas");
                throw null;
            }

            canvas.drawBitmap(this.textureBitmap, -x, -y, this.eraserPaint);
        }
    }


    /**
     * Tells the listener that the stacks changed; it throws if setListener was never called.
     */
    private final void notifyUndoRedo() {
        DrawingListener listener = this.undoRedoListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateUndoRedo");
            throw null;
        }

        listener.onUndoRedoChanged();
    }

    /**
     * Builds one stamp in brushBitmap and draws it on the live layer at (x, y). The order matters:
     * the color fill replaces the old stamp, the smudge blends canvas pixels on top, the mask cuts
     * the shape, the texture erases grain, and only then is the finished stamp drawn.
     */
    private final void drawSegment(float x, float y, float scale, float alpha) {
        BrushPreset brush = this.brush;

        this.fillPathLayer(brush, alpha);
        Intrinsics.checkNotNull(brush);

        if (brush.useSmudging) {
            PointF oldPoint = this.oldPoint;
            if (oldPoint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
                throw null;
            }

            // The smudge source is the square around the previous stamp, so it is read before
            // oldPoint moves below.
            float offsetX = oldPoint.x - brushRadius;

            oldPoint = this.oldPoint;
            if (oldPoint == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
                throw null;
            }

            float offsetY = oldPoint.y - brushRadius;

            drawTempPathLayer(brush, offsetX, offsetY, alpha);
        }

        PointF oldPoint = this.oldPoint;

        if (oldPoint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
            throw null;
        }

        float prevX = oldPoint.x;

        oldPoint = this.oldPoint;
        if (oldPoint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
            throw null;
        }

        float prevY = oldPoint.y;

        // The angle uses the move from the previous stamp to this one, so it must also be computed
        // before oldPoint is updated.
        float maskAngle = computeStampAngle(brush, prevX, prevY, x, y);

        drawMaskStamp(maskAngle, alpha);
        if (brush.textureDepth > 0.0F) {
            drawTexturePath(brush, x - brushRadius, y - brushRadius);
        }

        drawBrushStamp(x, y, scale);

        oldPoint = this.oldPoint;
        if (oldPoint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOldPt");
            throw null;
        }

        // Moves oldPoint to this stamp for the next sample.
        oldPoint.set(x, y);

        RectF dirty = this.dirtyRect;
        if (dirty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDirtyRect");
            throw null;
        }
        // Widens the segment square by the unscaled radius around this stamp.
        dirty.union(x - brushRadius, y - brushRadius, x + brushRadius, y + brushRadius);
    }

    /**
     * Drops the live layer's pixels and marks the zoom as started, so that the next two-finger
     * move pans.
     */
    private final void clearDrawingLayer() {
        Canvas canvas = this.drawingLayerCanvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawingLayerCanvas");
            throw null;
        }

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.zoomPending = true;
    }

    /**
     * Keeps translation within the scaled content. X and Y translation stay at or below 0 and at
     * or above -(scaled size - offset), the offset being the view's size. Example: viewWidth 1000
     * at scale 2 keeps X translation in -1000..0. contentBounds is measured once, since
     * translation does not change its size.
     */
    private final void clampMatrix() {
        contentBounds.set(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight);
        viewMatrix.mapRect(contentBounds);
        viewMatrix.getValues(matrixValues);
        // A positive X translation would show empty space left of the content, so the matrix is
        // shifted back to 0.
        if (matrixValues[2] > 0.0f) {
            viewMatrix.postTranslate(-this.matrixValues[2], 0.0f);
            viewMatrix.getValues(this.matrixValues);
            viewMatrix.invert(inverseMatrix);
        }
        // Example: scaled width 2000, view width 1000 and translation -1200 get a shift of +200,
        // which ends at -1000.
        if (-this.matrixValues[2] > this.contentBounds.width() - (float) this.viewWidthOffset) {
            viewMatrix.postTranslate(-this.matrixValues[2] - (this.contentBounds.width() - (float) this.viewWidthOffset), 0.0f);
            viewMatrix.getValues(this.matrixValues);
            viewMatrix.invert(inverseMatrix);
        }
        // The same two bounds are applied to the Y translation, using the height.
        if (this.matrixValues[5] > 0.0f) {
            viewMatrix.postTranslate(0.0f, -this.matrixValues[5]);
            viewMatrix.getValues(this.matrixValues);
            viewMatrix.invert(inverseMatrix);
        }
        if (-this.matrixValues[5] > this.contentBounds.height() - (float) this.viewHeightOffset) {
            viewMatrix.postTranslate(0.0f, -this.matrixValues[5] - (this.contentBounds.height() - (float) this.viewHeightOffset));
            viewMatrix.getValues(this.matrixValues);
            viewMatrix.invert(inverseMatrix);
        }
    }

    private final void setState(TouchState state) {
        this.touchState = state;
    }

    private final void clearList(List<StrokeRecord> list) {
        Intrinsics.checkNotNull(list);
        list.clear();
    }

    private final void mergeDirtyRect() {
        RectF lineRect = this.lineDirtyRect;
        if (lineRect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLineDirtyRect");
            throw null;
        } else {
            RectF segmentRect = this.dirtyRect;
            if (segmentRect == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDirtyRect");
                throw null;
            } else {
                lineRect.union(segmentRect);
                this.invalidate();
            }
        }
    }

    /**
     * Draws the finished stamp on the live layer, centered on (x, y). When scale is not 1, the
     * canvas is translated to the center and scaled, so the stamp changes size about its center;
     * scale 0.5 with radius 10 covers x-5..x+5.
     */
    private final void drawBrushStamp(float x, float y, float scale) {
        this.layerPaint.setAlpha(255);

        if (brushBitmap != null && !brushBitmap.isRecycled()) {
            if (scale == 1.0f) {
                drawingLayerCanvas.drawBitmap(
                        brushBitmap,
                        x - brushRadius,
                        y - brushRadius,
                        layerPaint
                );
            } else {
                drawingLayerCanvas.save();
                drawingLayerCanvas.translate(x, y);
                drawingLayerCanvas.scale(scale, scale);
                drawingLayerCanvas.drawBitmap(
                        brushBitmap,
                        -brushRadius,
                        -brushRadius,
                        layerPaint
                );
                drawingLayerCanvas.restore();
            }
        }
    }


    /**
     * Draws the top redo patch onto the committed layer without clearing it first, since the
     * strokes below it are already there.
     */
    private final void redrawLastStroke() {
        List<StrokeRecord> redoList = this.redoBitmapsList;
        Intrinsics.checkNotNull(redoList);
        int lastIndex = redoList.size() - 1;
        this.redrawStrokes(lastIndex, lastIndex + 1, this.redoBitmapsList, false);
    }

    /**
     * Replays patches [start, end) from strokes onto the committed layer at their saved origins,
     * in list order so that later strokes cover earlier ones. With clearFirst, both layers are
     * wiped first. Records with no cache entry, or with a recycled bitmap, are skipped.
     */
    private final void redrawStrokes(int start, int end, List<StrokeRecord> strokes, boolean clearFirst) {
        if (clearFirst) {
            Bitmap bitmap = this.mergedBitmap;
            Intrinsics.checkNotNull(bitmap);
            bitmap.eraseColor(Color.TRANSPARENT);
            bitmap = this.drawingBitmap;
            Intrinsics.checkNotNull(bitmap);
            bitmap.eraseColor(Color.TRANSPARENT);
        }

// Reset alpha on reusable paint
        this.eraserPaint.setAlpha(255);

        for (int index = start; index < end; ++index) {
            Intrinsics.checkNotNull(strokes);
            StrokeRecord record = strokes.get(index);
            BitmapCache cache = BitmapCache.AdManagerProvider.getInstance();
            Bitmap cached = cache.getBitmap(record.getId());
            if (cached != null) {
                if (cached.isRecycled()) {
                    continue;
                }

                Canvas canvas = this.mergedLayerCanvas;
                if (canvas == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMergedLayerCanvas");
                    throw null;
                }

                canvas.drawBitmap(cached, (float) record.getX(), (float) record.getY(), null);
            }
        }

    }

    /**
     * Draws the committed layer and then the live layer through viewMatrix, so zoom and pan apply.
     * The live layer appears only while drawingLayerNeedDrawn is set, and the method throws if no
     * brush has been set.
     */
    private final void drawLayers(Canvas target) {
        BrushPreset current = this.brush;
        Intrinsics.checkNotNull(current);
        Bitmap layer;
        if (current.useSingleLayerStroke) {
            layer = this.mergedBitmap;
            if (layer != null) {
                Intrinsics.checkNotNull(layer);
                if (!layer.isRecycled()) {
                    layer = this.mergedBitmap;
                    Intrinsics.checkNotNull(layer);
                    target.drawBitmap(layer, this.viewMatrix, this.srcOverPaint);
                }
            }

            if (this.drawingLayerNeedDrawn) {
                layer = this.drawingBitmap;
                if (layer != null) {
                    Intrinsics.checkNotNull(layer);
                    if (!layer.isRecycled()) {
                        this.layerPaint.setAlpha(255);
                        layer = this.drawingBitmap;
                        Intrinsics.checkNotNull(layer);
                        target.drawBitmap(layer, this.viewMatrix, this.srcOverPaint);
                    }
                }
            }
        } else {
            layer = this.mergedBitmap;
            if (layer != null) {
                Intrinsics.checkNotNull(layer);
                if (!layer.isRecycled()) {
                    layer = this.mergedBitmap;
                    Intrinsics.checkNotNull(layer);
                    target.drawBitmap(layer, this.viewMatrix, this.srcOverPaint);
                }
            }

            if (this.drawingLayerNeedDrawn) {
                layer = this.drawingBitmap;
                if (layer != null) {
                    Intrinsics.checkNotNull(layer);
                    if (!layer.isRecycled()) {
                        layer = this.drawingBitmap;
                        Intrinsics.checkNotNull(layer);
                        target.drawBitmap(layer, this.viewMatrix, this.srcOverPaint);
                    }
                }
            }
        }
        // Size preview: a circle at the view center whose radius is half of seekbarCircleRadius
        // mapped through the view's own transform (View.getMatrix), not through viewMatrix.
        if (seekbarInProgress) {
            float mappedRadius = getMatrix().mapRadius(this.seekbarCircleRadius);
            float centerX = getWidth() / 2;
            float centerY = getHeight() / 2;
            target.drawCircle(centerX, centerY, mappedRadius / 2, seekbarPaint);
        }
    }

    private Paint seekbarPaint;
    private final RectF contentBounds;

    /**
     * Creates the state needed before layout and drawing: a handler on the main looper, empty undo
     * and redo stacks, the scale detector, the tiled texture drawable, the matrices, the canvases,
     * the dirty rects and the stroke handler.
     */
    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.setMContext(context);
        this.setMyHandler(new Handler(Looper.getMainLooper()));
        this.setUndoBitmapsList(new ArrayList<>());
        this.setRedoBitmapsList(new ArrayList<>());
        this.scaleDetector = new ScaleGestureDetector(context, new DrawingView.ScaleListener());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ScaleGestureDetector detector = this.scaleDetector;
            Intrinsics.checkNotNull(detector);
            // Quick scale (double-tap and drag) is turned off, so a double tap is not read as a
            // zoom.
            detector.setQuickScaleEnabled(false);
        }

        Bitmap texture = BitmapFactory.decodeResource(this.getResources(), DrawableIds.texture01);
        BitmapDrawable drawable = new BitmapDrawable(this.getResources(), texture);
        this.textureDrawable = drawable;

        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        drawable.setTileModeXY(tileMode, tileMode);
        this.random = new Random();
        this.maskMatrix = new Matrix();
        // Replaces the matrix from the constructor, so any zoom set earlier is dropped.
        this.viewMatrix = new Matrix();
        this.oldPoint = new PointF();
        this.drawingLayerCanvas = new Canvas();
        this.pathLayerCanvas = new Canvas();
        this.mergedLayerCanvas = new Canvas();
        this.textureLayerCanvas = new Canvas();
        this.tempPathLayerCanvas = new Canvas();
        this.lineDirtyRect = new RectF();
        this.dirtyRect = new RectF();
        this.touchHandler = new StrokeTouchHandler();
    }

    /**
     * LiveData that is set to true on ACTION_DOWN and to false on ACTION_UP.
     */
    public final MutableLiveData<Boolean> getPressedState() {
        return this.pressedState;
    }

    public final void setPressedState(MutableLiveData<Boolean> pressed) {
        Intrinsics.checkNotNullParameter(pressed, "<set-?>");
        this.pressedState = pressed;
    }

    public final List<StrokeRecord> getUndoBitmapsList() {
        return this.undoBitmapsList;
    }

    public final void setUndoBitmapsList(List<StrokeRecord> list) {
        this.undoBitmapsList = list;
    }

    public final List<StrokeRecord> getRedoBitmapsList() {
        return this.redoBitmapsList;
    }

    public final void setRedoBitmapsList(List<StrokeRecord> list) {
        this.redoBitmapsList = list;
    }

    /**
     * Draws the top redo patch and moves it back to the undo stack; an empty stack does nothing.
     * Example: undo [A, B] and redo [C] become undo [A, B, C] and redo [].
     */
    public final void redo() {
        List<StrokeRecord> redoList = this.redoBitmapsList;
        Intrinsics.checkNotNull(redoList);
        if (redoList.size() > 0) {
            this.redrawLastStroke();
            List<StrokeRecord> list = this.redoBitmapsList;
            Intrinsics.checkNotNull(list);
            int lastIndex = list.size() - 1;
            list = this.undoBitmapsList;
            Intrinsics.checkNotNull(list);
            List<StrokeRecord> source = this.redoBitmapsList;
            Intrinsics.checkNotNull(source);
            list.add(source.remove(lastIndex));
        }
    }

    /**
     * Moves the top undo record to redo, then rebuilds the committed layer from scratch by
     * replaying the remaining undo patches. Example: undo [A, B, C] becomes [A, B], with C on
     * redo; an empty stack does nothing.
     */
    public final void undo() {
        List<StrokeRecord> undoList = this.undoBitmapsList;
        Intrinsics.checkNotNull(undoList);
        if (undoList.size() > 0) {
            List<StrokeRecord> list = this.undoBitmapsList;
            Intrinsics.checkNotNull(list);
            int lastIndex = list.size() - 1;
            list = this.undoBitmapsList;
            Intrinsics.checkNotNull(list);
            StrokeRecord record = list.get(lastIndex);
            list = this.redoBitmapsList;
            Intrinsics.checkNotNull(list);
            list.add(record);
            list = this.undoBitmapsList;
            Intrinsics.checkNotNull(list);
            // remove(Object) matches this exact record, because StrokeRecord does not override
            // equals.
            list.remove(record);
            undoList = this.undoBitmapsList;
            Intrinsics.checkNotNull(undoList);
            this.redrawStrokes(0, undoList.size(), this.undoBitmapsList, true);
        }
    }

    /**
     * Wipes both layers and both stacks and starts a new file stem, so the next save writes a new
     * file instead of overwriting the previous drawing. It needs the bitmaps that onSizeChanged
     * creates.
     */
    public final void clearCanvas() {
        Bitmap bitmap = this.mergedBitmap;
        Intrinsics.checkNotNull(bitmap);
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmap = this.drawingBitmap;
        Intrinsics.checkNotNull(bitmap);
        bitmap.eraseColor(Color.TRANSPARENT);
        this.invalidate();
        this.clearList(this.redoBitmapsList);
        this.clearList(this.undoBitmapsList);
        this.relativePath = String.valueOf(System.currentTimeMillis());
        this.mergedLayerFile = new File(AdManager.INSTANCE.getSavedDrawingFilesPathPrefix() + this.relativePath + ".png");
    }

    /**
     * Detaches each canvas before recycling its bitmap, then sets the field to null so that later
     * draws skip it through their null checks. It throws if setBrush never created maskBitmaps. A
     * later onSizeChanged recreates the layers, since drawingBitmap is null again.
     */
    public final void releaseBitmaps() {
        Canvas canvas = this.mergedLayerCanvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMergedLayerCanvas");
            throw null;
        }

        canvas.setBitmap(null);
        Bitmap bitmap = this.mergedBitmap;
        if (bitmap != null) {
            bitmap = this.mergedBitmap;
            Intrinsics.checkNotNull(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = this.mergedBitmap;
                Intrinsics.checkNotNull(bitmap);
                bitmap.recycle();
                this.mergedBitmap = null;
            }
        }

        canvas = this.drawingLayerCanvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawingLayerCanvas");
            throw null;
        }

        canvas.setBitmap(null);
        bitmap = this.drawingBitmap;
        if (bitmap != null) {
            bitmap = this.drawingBitmap;
            Intrinsics.checkNotNull(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = this.drawingBitmap;
                Intrinsics.checkNotNull(bitmap);
                bitmap.recycle();
                this.drawingBitmap = null;
            }
        }

        canvas = this.textureLayerCanvas;
        if (canvas == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTextureLayerCanvas");
            throw null;
        }

        canvas.setBitmap(null);
        bitmap = this.textureBitmap;
        if (bitmap != null) {
            bitmap = this.textureBitmap;
            Intrinsics.checkNotNull(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = this.textureBitmap;
                Intrinsics.checkNotNull(bitmap);
                bitmap.recycle();
                this.textureBitmap = null;
            }
        }

        if (this.brushBitmap != null) {
            bitmap = this.brushBitmap;
            Intrinsics.checkNotNull(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = this.brushBitmap;
                Intrinsics.checkNotNull(bitmap);
                bitmap.recycle();
                this.brushBitmap = null;
            }
        }

        if (this.tempPathBitmap != null) {
            bitmap = this.tempPathBitmap;
            Intrinsics.checkNotNull(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = this.tempPathBitmap;
                Intrinsics.checkNotNull(bitmap);
                bitmap.recycle();
                this.tempPathBitmap = null;
            }
        }

        if (this.spareBitmap != null) {
            bitmap = this.spareBitmap;
            Intrinsics.checkNotNull(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = this.spareBitmap;
                Intrinsics.checkNotNull(bitmap);
                bitmap.recycle();
                this.spareBitmap = null;
            }
        }

        Bitmap[] masks = this.maskBitmaps;
        if (masks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
            throw null;
        }

        for(int i = 0; i < masks.length; ++i) {
            masks = this.maskBitmaps;
            if (masks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
                throw null;
            }

            if (masks[i] != null) {
                masks = this.maskBitmaps;
                if (masks == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
                    throw null;
                }

                bitmap = masks[i];
                Intrinsics.checkNotNull(bitmap);
                if (!bitmap.isRecycled()) {
                    masks = this.maskBitmaps;
                    if (masks == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
                        throw null;
                    }

                    bitmap = masks[i];
                    Intrinsics.checkNotNull(bitmap);
                    bitmap.recycle();
                    masks = this.maskBitmaps;
                    if (masks == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
                        throw null;
                    }

                    masks[i] = null;
                }
            }
        }

    }

    public final boolean isErase() {
        return this.eraseMode;
    }

    public final void resetEraserAlpha() {
        this.eraserPaint.setAlpha(255);
    }

    /**
     * Erase paints with the same grey that onDraw uses as the background. The color to restore is
     * saved only on the first enable. Example: red, then setErase(true) twice, still saves red,
     * and setErase(false) brings red back. When the color is -1, enabling leaves it unchanged.
     */
    public final void setErase(boolean erase) {
        if (erase && this.color != -1) {
            if (!this.eraseMode) {
                this.previousColor = this.color;
            }
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Resources resources = context.getResources();
            this.color = resources.getColor(ColorIds.md_grey_200);
        } else {
            this.color = this.previousColor;
        }
        this.eraseMode = erase;
    }

    public final BrushPreset getBrush() {
        return this.brush;
    }

    /**
     * Applies a preset: it fixes radius and spacing, rebuilds the stamp, mask and smudge bitmaps
     * at the preset size, and binds the stamp canvases. It must follow initialize, because it
     * binds the canvases created there.
     */
    public final void setBrush(BrushPreset brush) {
        Intrinsics.checkNotNullParameter(brush, "brush");

        this.brush = brush;

        float size = brush.size;
        // Written as !(size >= 1) so that NaN is also replaced by 1.
        if (!(size >= 1.0F)) {
            size = 1.0F;
        }

        brush.size = size;
        this.brushRadius = size / 2.0F;
        // Example: size 20 and spacing 0.25 give radius 10 and a 5-pixel step.
        this.brushSpacing = size * brush.spacing;

        if (brushBitmap != null && !brushBitmap.isRecycled()) {
            brushBitmap.recycle();
        }

        brushBitmap = Bitmap.createBitmap(
                (int) size,
                (int) size,
                Bitmap.Config.ARGB_8888
        );

        pathLayerCanvas.setBitmap(brushBitmap);

        // Example: size 26 and lineEndSpeedLength 10 give brushScale 2.
        brushScale = brush.size * brush.lineEndSpeedLength / 130.0F;

        maskBitmaps = new Bitmap[brush.maskImageIds.length];
        // Example: size 20 gives an offset of 5 and 30 by 30 mask bitmaps.
        maskOffset = (int) (size / 3.5F);
        for (int i = 0; i < maskBitmaps.length; i++) {

            if (maskBitmaps[i] != null && !maskBitmaps[i].isRecycled()) {
                maskBitmaps[i].recycle();
            }

            maskBitmaps[i] = BrushMaskFactory.createMaskBitmap(
                    Companion,
                    getResources(),
                    brush.maskImageIds[i],
                    (int) size,
                    (int) size,
                    maskOffset
            );
        }

        if (tempPathBitmap != null && !tempPathBitmap.isRecycled()) {
            tempPathBitmap.recycle();
        }

        // The smudge scratch bitmap matches the stamp size, because drawTempPathLayer draws it at
        // (0, 0) on the stamp.
        tempPathBitmap = Bitmap.createBitmap(
                (int) size,
                (int) size,
                Bitmap.Config.ARGB_8888
        );

        tempPathLayerCanvas.setBitmap(tempPathBitmap);
    }

    /**
     * Ignored before setBrush. Rebuilds only when setPressure reports a change.
     */
    public final void setDrawingScaledSize(float scaledSize) {
        BrushPreset current = this.brush;
        if (current != null) {
            if (current.setPressure(scaledSize)) {
                BrushPreset updated = this.brush;
                Intrinsics.checkNotNull(updated);
                setBrush(updated);
            }
        }
    }


    public final void setMDrawingLayerNeedDrawn(boolean needDrawn) {
        this.drawingLayerNeedDrawn = needDrawn;
    }

    /**
     * Throws until setMContext or initialize has set the context.
     */
    public final Context getMContext() {
        Context context = this.drawingContext;
        if (context != null) {
            return context;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.drawingContext = context;
    }

    public final Bitmap[] getMMaskBitmap() {
        Bitmap[] masks = this.maskBitmaps;
        if (masks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMaskBitmap");
            throw null;
        } else {
            return masks;
        }
    }

    public final void setMMaskBitmap(Bitmap[] masks) {
        Intrinsics.checkNotNullParameter(masks, "<set-?>");
        this.maskBitmaps = masks;
    }

    public final void setListener(DrawingListener listener) {
        Intrinsics.checkNotNullParameter(listener, "_updateUndoRedo");
        undoRedoListener = listener;
    }

    public final BitmapDrawable getMTextureDrawable() {
        BitmapDrawable drawable = this.textureDrawable;
        if (drawable != null) {
            return drawable;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTextureDrawable");
            throw null;
        }
    }

    public final void setMTextureDrawable(BitmapDrawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        textureDrawable = drawable;
    }

    public final Handler getMyHandler() {
        Handler myHandler = this.handler;
        if (myHandler != null) {
            return myHandler;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("myHandler");
            throw null;
        }
    }

    public final void setMyHandler(Handler myHandler) {
        Intrinsics.checkNotNullParameter(myHandler, "<set-?>");
        this.handler = myHandler;
    }

    public final Matrix getMyMatrix() {
        return this.viewMatrix;
    }

    public final void setMyMatrix(Matrix matrix) {
        Intrinsics.checkNotNullParameter(matrix, "<set-?>");
        this.viewMatrix = matrix;
    }

    public final boolean getMDrawingLayerNeedDrawn() {
        return this.drawingLayerNeedDrawn;
    }

    public final int getColor() {
        return this.color;
    }

    /**
     * Also updates previousColor, so leaving erase mode returns to this color.
     */
    public final void setColor(int color) {
        this.color = color;
        this.previousColor = color;
        this.invalidate();
    }

    /**
     * Changes only the flag, unlike setErase, which also swaps the color.
     */
    public final void setEraseModActive(boolean active) {
        this.eraseMode = active;
    }

    public final boolean getSeekbarInProgress() {
        return this.seekbarInProgress;
    }

    public final void setSeekbarInProgress(boolean inProgress) {
        this.seekbarInProgress = inProgress;
    }

    public final int getSeekbarCircleRadius() {
        return this.seekbarCircleRadius;
    }

    public final void setSeekbarCircleRadius(int radius) {
        this.seekbarCircleRadius = radius;
    }

    public final String getRelativePath() {
        return this.relativePath;
    }

    public final void setRelativePath(String path) {
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.relativePath = path;
    }

    /**
     * The layers are created only on the first size change, at that size. Later changes keep the
     * existing bitmaps, update only the clamp extent and reset zoom and pan.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (drawingBitmap == null) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            Log.d("devtest", "onSizeChanged: " + getWidth() + " " + getHeight());

            drawingBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            drawingLayerCanvas.setBitmap(drawingBitmap);

            mergedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            mergedLayerCanvas.setBitmap(mergedBitmap);

            // ALPHA_8 stores coverage only, which is all the DST_OUT texture eraser reads; the
            // tiled drawable fills it once.
            textureBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ALPHA_8);
            textureLayerCanvas.setBitmap(textureBitmap);

            textureDrawable.setBounds(0, 0, viewWidth, viewHeight);
            textureDrawable.draw(textureLayerCanvas);
        }

        viewWidthOffset = w;
        viewHeightOffset = h;
        // Identity matrix: zoom and pan reset on each size change, and initialScale becomes 1.
        viewMatrix.reset();
        viewMatrix.getValues(matrixValues);

        initialScale = matrixValues[0];
        inverseMatrix.reset();
        viewMatrix.invert(inverseMatrix);

        // Resetting to NONE lets the next single-finger move draw.
        setState(TouchState.NONE);

        measure(viewWidth, viewHeight);
    }

    /**
     * Paints the grey that erase mode also uses, then the layers, so erased strokes match the
     * background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        canvas.drawColor(
                androidx.core.content.ContextCompat.getColor(
                        getContext(),
                        ColorIds.md_grey_200
                )
        );

        drawLayers(canvas);
    }


    /**
     * Every event goes to the scale detector first, which can switch touchState to ZOOM; the
     * action then selects drawing, panning or a state reset. The stroke handler receives events
     * together with inverseMatrix, the inverse of the view transform.
     */
    @Override
    @SuppressLint("WrongThread")
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        scaleDetector.onTouchEvent(event);

        int fingerCount = event.getPointerCount();
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                pressedState.setValue(Boolean.TRUE);

                // Pan reference for the ZOOM branch below, offset by the deltas stored on the last
                // ACTION_POINTER_UP.
                lastTouchX = eventX - savedDeltaX;
                lastTouchY = eventY - savedDeltaY;

                touchHandler.handleEvent(event, inverseMatrix);
                break;

            case MotionEvent.ACTION_MOVE:
                // One finger with no pinch draws, and two fingers in ZOOM pan; any other
                // combination, such as one finger left after a pinch, does nothing until
                // ACTION_UP.
                if (touchState == TouchState.NONE && fingerCount == 1) {
                    touchHandler.handleEvent(event, inverseMatrix);
                } else if (touchState == TouchState.ZOOM && fingerCount == 2) {
                    // The first two-finger move only clears the live layer; later moves translate
                    // by the change since the previous event, then clamp.
                    if (!zoomPending) {
                        clearDrawingLayer();
                    } else {
                        deltaX = eventX - lastTouchX;
                        deltaY = eventY - lastTouchY;

                        lastTouchX = eventX;
                        lastTouchY = eventY;

                        viewMatrix.postTranslate(deltaX, deltaY);

                        // The inverse is refreshed before clamping, and clampMatrix inverts again
                        // only when it moves the matrix.
                        viewMatrix.invert(inverseMatrix);

                        clampMatrix();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                pressedState.setValue(Boolean.FALSE);

                // In NONE, the up event ends the stroke; after a zoom, the stroke handler gets no
                // up event and the state returns to NONE.
                if (touchState == TouchState.NONE) {
                    touchHandler.handleEvent(event, inverseMatrix);
                } else {
                    if (zoomPending) {
                        zoomPending = false;
                    }
                    setState(TouchState.NONE);
                }
                break;

            // getAction keeps the pointer index bits, so this case matches only when the pointer
            // at index 0 lifts.
            case MotionEvent.ACTION_POINTER_UP:
                savedDeltaX = deltaX;
                savedDeltaY = deltaY;
                break;

            // Unhandled actions, such as ACTION_CANCEL, return false without a redraw.
            default:
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * Saves only when the committed layer exists and is not recycled; the live layer is not
     * included, so an unfinished stroke is left out.
     */
    public final void saveDrawing() {
        Bitmap bitmap = this.mergedBitmap;
        if (bitmap != null) {
            Intrinsics.checkNotNull(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap = this.mergedBitmap;
                Intrinsics.checkNotNull(bitmap);
                this.saveBitmapToFile(bitmap);
            }
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Undo entry: the patch origin, taken as the top-left of the clamped dirty rect in bitmap
     * coordinates, and a random UUID that serves as the cache key for the patch bitmap.
     */
    public final class StrokeRecord {

        private final int x;
        private final int y;
        private final String id;

        public StrokeRecord(int x, int y) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
            this.id = uuid;
            this.x = x;
            this.y = y;
        }

        public final int getX() {
            return this.x;
        }

        public final int getY() {
            return this.y;
        }

        public final String getId() {
            return this.id;
        }
    }
}
