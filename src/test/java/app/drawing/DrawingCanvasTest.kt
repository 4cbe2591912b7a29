/*
 * Drives the drawing screen through touch events and button clicks, then checks the result pixel
 * by pixel: picture() renders the canvas view into an ARGB array that the tests compare or count.
 * Native graphics mode makes strokes produce real pixels under Robolectric. Each test starts from
 * a fresh activity built by DrawingScreen. idle() runs work posted to the main thread, such as
 * dialog transactions and handing undo patches to BitmapCache.
 */
package app.drawing

import android.graphics.Color
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.brush.BrushPresets
import app.drawing.core.ColorIds
import app.drawing.core.cache.BitmapCache
import com.torvevia.drawinggame.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingCanvasTest : DrawingScreen() {

    /**
     * Reads the view's 3x3 transform into nine floats, indexed by Matrix.MSCALE_X, MTRANS_X and
     * the like.
     */
    private fun matrix() = FloatArray(9).also { view.myMatrix.getValues(it) }

    /**
     * Opens the picker with the brush button, finds it under the tag brushFragment and taps brush
     * n, counting from 0. The idle calls let the dialog appear and then close.
     */
    private fun pickBrush(n: Int) {
        binding.imageViewBrush.performClick()
        idle()
        val picker = activity.get().supportFragmentManager.findFragmentByTag("brushFragment") as DialogFragment
        picker.requireView().findViewById<View>(listOf(R.id.iv_brush1, R.id.iv_brush2, R.id.iv_brush3, R.id.iv_brush4, R.id.iv_brush5, R.id.iv_brush6)[n])!!.performClick()
        idle()
    }

    @Test
    fun strokeIsMergedAndTurnsUndoOn() {
        val blank = picture()
        stroke(40f, 200f, 280f, 260f)
        assertFalse(picture().contentEquals(blank))
        assertTrue(binding.imageViewUndo.isClickable)
        // single() also asserts that the stroke left exactly one undo entry.
        assertNotNull(BitmapCache.get().getBitmap(view.undoBitmapsList!!.single().id))
    }

    @Test
    fun lineEndTaperShrinksSlowStrokesOnly() {
        pickBrush(0)
        val brush = view.brush!!
        val grey = picture()[0]
        // Counts the pixels that differ from the corner pixel, which is taken as background, then
        // clears the canvas for the next stroke.
        fun drawn(step: Long) = stroke(40f, 200f, 280f, 200f, step).let { picture().count { it != grey } }.also { view.clearCanvas() }
        val plain = drawn(16)
        try {
            // Strokes slower than 1 px/ms taper toward a fifth of the size; this one runs at 1.5.
            brush.lineEndSpeedLength = 130f / brush.size
            brush.lineEndSizeScale = 0.2f
            brush.lineEndAlphaScale = 1f
            view.brush = brush
            assertTrue(drawn(16) > 0.8 * plain)
            // At step 160 each of the ten 24 px moves takes 160 ms, which is 0.15 px/ms, so this
            // stroke tapers and covers less than 60% of the plain one.
            assertTrue(drawn(160) < 0.6 * plain)
        } finally {
            // The brush is the shared preset object, as the assertSame in
            // eachBrushDrawsDifferently shows, so these fields are zeroed whatever the assertions
            // do.
            brush.lineEndSpeedLength = 0f
            brush.lineEndSizeScale = 0f
            brush.lineEndAlphaScale = 0f
        }
    }

    @Test
    fun pinchZoomsAndTwoFingersPanWithoutDrawing() {
        val blank = picture()
        touch(ACTION_DOWN, 0, 160f, 150f)
        touch(ACTION_MOVE, 16, 150f, 140f)
        // Shifting 1 left by 8 bits puts pointer index 1 into the action, so this is the second
        // finger landing. The first finger's short move before it leaves no stroke, as the final
        // checks show.
        touch(ACTION_POINTER_DOWN or (1 shl 8), 32, 150f, 140f, 160f, 350f)
        // The fingers spread from about 210 px apart to about 310 px, so the scale should pass
        // 1.2.
        for (i in 1..5) touch(ACTION_MOVE, 32L + 16 * i, 150f, 140f - 10 * i, 160f, 350f + 10 * i)
        val zoomed = matrix()
        assertTrue(zoomed[Matrix.MSCALE_X] > 1.2f)
        // Both fingers move 10 px right and down twice at a fixed distance, so the scale holds and
        // the translation grows by 20 on each axis.
        for (i in 1..2) touch(ACTION_MOVE, 128L + 16 * i, 150f + 10 * i, 90f + 10 * i, 160f + 10 * i, 400f + 10 * i)
        val panned = matrix()
        assertEquals(zoomed[Matrix.MSCALE_X], panned[Matrix.MSCALE_X], 0.01f)
        assertEquals(zoomed[Matrix.MTRANS_X] + 20, panned[Matrix.MTRANS_X], 0.5f)
        assertEquals(zoomed[Matrix.MTRANS_Y] + 20, panned[Matrix.MTRANS_Y], 0.5f)
        // Panning far stops where the picture's far corner meets the view's.
        touch(ACTION_MOVE, 190, -2830f, -2890f, -2820f, -2580f)
        val far = matrix()
        // With scale s above 1, the far corners meet when the translation is (1 - s) times the
        // view size; for example, s = 1.5 gives -0.5 times the width.
        assertEquals((1 - far[Matrix.MSCALE_X]) * view.width, far[Matrix.MTRANS_X], 1f)
        assertEquals((1 - far[Matrix.MSCALE_Y]) * view.height, far[Matrix.MTRANS_Y], 1f)
        touch(ACTION_POINTER_UP or (1 shl 8), 200, 130f, 70f, 140f, 380f)
        touch(ACTION_UP, 210, 130f, 70f)
        assertTrue(view.undoBitmapsList!!.isEmpty())
        assertArrayEquals(blank, picture())
    }

    @Test
    fun eachBrushDrawsDifferently() {
        val blank = picture().toList()
        val pictures = (0..5).map {
            pickBrush(it)
            assertSame(BrushPresets.getPresets(view.context)[it], view.brush)
            view.clearCanvas()
            stroke(40f, 200f, 280f, 260f)
            picture().toList()
        }
        // The six brush pictures plus the blank one make seven distinct arrays only if no two of
        // them are equal.
        assertEquals(7, (pictures + listOf(blank)).toSet().size)
    }

    @Test
    fun eraserPaintsBackgroundUntilBrushOrColourPick() {
        val grey = ContextCompat.getColor(view.context, ColorIds.md_grey_200)
        // Row-major index of pixel (160, 200), which the horizontal strokes at y = 200 pass over.
        val centre = 200 * view.width + 160
        stroke(40f, 200f, 280f, 200f)
        assertNotEquals(grey, picture()[centre])
        binding.imageViewEraser.performClick()
        stroke(40f, 200f, 280f, 200f)
        assertEquals(grey, picture()[centre])
        pickBrush(2)
        assertFalse(view.isErase)
        binding.imageViewEraser.performClick()
        // Setting a colour ends erase mode, as picking a brush did.
        fragment.setColor(Color.BLUE)
        assertFalse(view.isErase)
        assertEquals(Color.BLUE, view.color)
    }

    @Test
    fun seekBarSetsSizeOnReleaseAndCanvasTouchHidesPanel() {
        val bar = binding.mSizeSeekBar
        binding.imageViewThickness.performClick()
        idle()
        assertEquals(View.VISIBLE, binding.linearLayoutSeekbar.visibility)
        val size = view.brush!!.size
        val y = bar.height / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_DOWN, bar.width * 0.5f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, ACTION_MOVE, bar.width * 0.8f, y, 0))
        assertTrue(view.seekbarInProgress)
        assertEquals(size, view.brush!!.size)
        // Only the release applies the size, which follows the bar's 0 to 100 progress linearly
        // over the brush's range; for example, progress 80 gives 4 + 12 × 80 / 100 = 13.6.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 40, ACTION_UP, bar.width * 0.8f, y, 0))
        assertFalse(view.seekbarInProgress)
        // The starting brush, SoftPencil, spans 4dp to 16dp.
        assertEquals(4f + 12f * bar.progress / 100, view.brush!!.size, 0.01f)
        assertNotEquals(size, view.brush!!.size)
        touch(ACTION_DOWN, 0, 100f, 300f)
        assertEquals(View.GONE, binding.linearLayoutSeekbar.visibility)
    }

    @Test
    fun undoRemovesLastStrokeAndRedoRestoresIt() {
        stroke(40f, 200f, 280f, 200f)
        val first = picture()
        stroke(40f, 300f, 280f, 300f)
        val second = picture()
        binding.imageViewUndo.performClick()
        assertArrayEquals(first, picture())
        assertTrue(binding.imageViewUndo.isClickable)
        assertTrue(binding.imageViewRedo.isClickable)
        binding.imageViewRedo.performClick()
        assertArrayEquals(second, picture())
        // After the only undone step is redone, nothing is left to redo.
        assertFalse(binding.imageViewRedo.isClickable)
    }

    @Test
    fun pauseReleasesLayersSavesPrefsAndWritesPatches() {
        val blank = picture()
        fragment.setColor(Color.BLUE)
        stroke(40f, 200f, 280f, 260f)
        val id = view.undoBitmapsList!!.single().id
        // Runs the activity's pause callbacks; afterwards the canvas draws blank.
        activity.pause()
        assertArrayEquals(blank, picture())
        // The preferences file stores the colour as the decimal text of its int.
        assertTrue(File(view.context.dataDir, "shared_prefs/Prefs.xml").readText().contains("${Color.BLUE}"))
        assertTrue(File(view.context.cacheDir, "bitmaps/$id.png").exists())
        // Once the in-memory patch is dropped, getBitmap decodes it from this PNG instead.
        assertNotNull(BitmapCache.get().getBitmap(id))
    }
}
