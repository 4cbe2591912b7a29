/*
 * Checks how the drawing screen's colour picker changes the drawing view, inheriting binding,
 * view, activity, fragment, stroke and picture from DrawingScreen. OK turns erase off, sets the
 * colour, and the next stroke draws in it; the colour survives an activity restart; Cancel leaves
 * erase on and the stored colour as it was.
 */
package com.torvevia.colorpalette

import android.content.DialogInterface
import android.graphics.Color
import app.drawing.DrawingScreen
import app.drawing.ui.DrawingFragment
import com.torvevia.colorpalette.util.ContextKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingColourTest : DrawingScreen() {
    /**
     * The colour of family 5, shade 9 in the picker, as ColorPaletteActivityTest also expects.
     */
    private val blue900 = 0xFF0D47A1.toInt()

    @Test
    fun okColoursTheNextStrokeLeavesEraseAndSurvivesRestartCancelChangesNothing() {
        binding.imageViewEraser.performClick()
        binding.imageViewColorPicker.performClick()
        pickInLatestDialog(5, 9, DialogInterface.BUTTON_POSITIVE)
        assertFalse(view.isErase)
        assertEquals(blue900, view.color)
        stroke(40f, 200f, 280f, 200f)
        // Some pixel with blue above red by more than 80 shows the stroke was drawn in the picked
        // blue rather than erased.
        assertTrue(picture().any { Color.blue(it) > Color.red(it) + 80 })

        activity.recreate()
        // recreate builds a new fragment, so it is found again by tag and stored in fragment
        // before view is read again.
        fragment = activity.get().supportFragmentManager.findFragmentByTag("DrawingFragment") as DrawingFragment
        assertEquals(blue900, view.color)

        binding.imageViewEraser.performClick()
        binding.imageViewColorPicker.performClick()
        pickInLatestDialog(0, 2, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(view.isErase)
        // After Cancel the base config still holds the colour chosen before the restart.
        assertEquals(blue900, ContextKt.getBaseConfig(view.context).color)
    }
}
