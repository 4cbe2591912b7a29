/*
 * Checks the rules the drawing screen rests on, each without starting the activity. It covers how
 * a brush preset clamps pressure and reports size changes, and how a stroke samples speed along
 * its length. It also covers which tags updateButtonState swaps icons for, and that the mapper's
 * array form builds no binding. Each test uses the application context from RuntimeEnvironment;
 * stopKoin runs after each one.
 */
package com.torvevia.drawinggame

import android.graphics.Matrix
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.widget.FrameLayout
import android.widget.ImageView
import app.brush.BrushPresets
import app.brush.BrushStroke
import app.drawing.ui.DrawingFragment
import app.resources2.DrawableIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The rules that the drawing screen rests on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopApplication() = stopKoin()

    @Test
    fun brushPressureIsClampedAndReportsOnlyChanges() {
        val brush = BrushPresets.getPresets(context)[2]
        // 1.5 is set first so the brush sits at its top pressure and max is its largest size.
        brush.setPressure(1.5f)
        val max = brush.size
        // setPressure returns whether the size changed: 1 after 1.5 gives false, so pressures
        // above 1 act as 1; -1 shrinks the brush, and 0 after it gives false, so pressures below 0
        // act as 0.
        assertFalse(brush.setPressure(1f))
        assertTrue(brush.setPressure(-1f))
        assertTrue(brush.size < max)
        assertFalse(brush.setPressure(0f))
        brush.setPressure(0.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun strokeSpeedFollowsTheTouchesWhereTheLengthGrowsEvenly() {
        // The stroke callbacks are left empty because only sampling is checked; speedAt asks
        // samplePoint for the point at a length along the stroke, expects true, and reads the
        // speed from index 2 of the three floats it fills.
        val stroke = object : BrushStroke() {
            override fun onStrokeStart(x: Float, y: Float) {}
            override fun onSegmentAdded() {}
            override fun onStrokeEnd() {}
            fun speedAt(length: Float) = FloatArray(3).also { assertTrue(samplePoint(length, it)) }[2]
        }
        // 10 px a touch, the last one 40 ms after the one before: 1 px/ms, then 0.25 px/ms.
        for ((action, x, time) in listOf(Triple(ACTION_DOWN, 0f, 0L), Triple(ACTION_MOVE, 10f, 10L), Triple(ACTION_MOVE, 20f, 20L), Triple(ACTION_MOVE, 30f, 60L)))
            // An identity Matrix leaves the touch coordinates as they are; all touches lie on y =
            // 0, so length along the stroke equals x.
            stroke.handleEvent(MotionEvent.obtain(0, time, action, x, 0f, 0), Matrix())
        // The segment from 10 to 20 px grows evenly in length while its time curve bends.
        assertEquals(5f / 8.75f, stroke.speedAt(15f), 0.001f)
    }

    @Test
    fun buttonStateChangesIconsOnlyForItsThreeTags() {
        val reset = ImageView(context).apply { tag = "reset" }
        // With the "reset" tag and false, the button stops taking clicks and shows the new-file
        // icon.
        DrawingFragment.updateButtonState(reset, false)
        assertFalse(reset.isClickable)
        assertEquals(DrawableIds.ic_new_file, shadowOf(reset.drawable).createdFromResId)
        val other = ImageView(context).apply { tag = "save" }
        // A "save" tag only changes clickability: no drawable is set on the view.
        DrawingFragment.updateButtonState(other, true)
        assertTrue(other.isClickable)
        assertNull(other.drawable)
        try {
            // A view with no tag makes updateButtonState throw NullPointerException.
            DrawingFragment.updateButtonState(ImageView(context), true)
            throw AssertionError()
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun mapperBuildsNoBindingFromViewArrays() {
        val mapper = DrawingDataBinderMapper()
        val tagged = FrameLayout(context).apply { tag = "layout/activity_drawing_0" }
        // c returns null for the drawing layout even with a correctly tagged root, for an empty
        // array, and for another layout id, but throws a RuntimeException for an untagged root of
        // the drawing layout.
        assertNull(mapper.c(null, arrayOf(tagged), R.layout.activity_drawing))
        assertNull(mapper.c(null, arrayOf(), R.layout.activity_drawing))
        assertNull(mapper.c(null, arrayOf(FrameLayout(context)), R.layout.custom_dialog))
        try {
            mapper.c(null, arrayOf(FrameLayout(context)), R.layout.activity_drawing)
            throw AssertionError()
        } catch (expected: RuntimeException) {
        }
    }
}
