package com.torvevia.drawinggame

import android.widget.FrameLayout
import android.widget.ImageView
import app.brush.BrushPresets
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
import org.robolectric.Shadows.shadowOf

/** The rules that the drawing screen's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stopApplication() = stopKoin()

    @Test
    fun brushPressureIsClampedAndReportsOnlyChanges() {
        val brush = BrushPresets.getPresets(context)[2]
        brush.setPressure(1.5f)
        val max = brush.size
        assertFalse(brush.setPressure(1f))
        assertTrue(brush.setPressure(-1f))
        assertTrue(brush.size < max)
        assertFalse(brush.setPressure(0f))
        brush.setPressure(0.5f)
    }

    @Test
    fun buttonStateChangesIconsOnlyForItsThreeTags() {
        val reset = ImageView(context).apply { tag = "reset" }
        DrawingFragment.updateButtonState(reset, false)
        assertFalse(reset.isClickable)
        assertEquals(DrawableIds.ic_new_file, shadowOf(reset.drawable).createdFromResId)
        val other = ImageView(context).apply { tag = "save" }
        DrawingFragment.updateButtonState(other, true)
        assertTrue(other.isClickable)
        assertNull(other.drawable)
        try {
            DrawingFragment.updateButtonState(ImageView(context), true)
            throw AssertionError()
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun mapperBuildsNoBindingFromViewArrays() {
        val mapper = DrawingDataBinderMapper()
        val tagged = FrameLayout(context).apply { tag = "layout/activity_drawing_0" }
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
