/*
 * Drives ColorPaletteActivity and ColorPickerDialog through taps. pickInLatestDialog finds the
 * newest AlertDialog, clicks one child of the family row and one of the shade row, optionally a
 * button, then idles the main looper so posted work runs before anything is checked. The tests
 * check the shown hex text and background, that the chosen colour is stored and reopened on the
 * next start, and what the dialog's callback reports for each button.
 */
package com.torvevia.colorpalette

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torvevia.colorpalette.callback.ColorPickerDialog
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Taps the given family and shade in the open colour picker, then the button (unless 0). */
fun pickInLatestDialog(family: Int, shade: Int, button: Int = 0): AlertDialog {
    // The picker must already be showing: getLatestDialog returns the last dialog Robolectric
    // recorded, and the cast fails if that is not an AlertDialog.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    dialog.findViewById<LinearLayout>(ViewIds.primary_line_color_picker)!!.getChildAt(family).performClick()
    dialog.findViewById<LinearLayout>(ViewIds.secondary_line_color_picker)!!.getChildAt(shade).performClick()
    // DialogInterface button constants are all negative (positive -1, negative -2, neutral -3), so
    // 0 never names a button and means "tap none".
    if (button != 0) dialog.getButton(button).performClick()
    // Idling runs the click handlers and any dismissal posted to the main looper before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle()
    return dialog
}

@RunWith(RobolectricTestRunner::class)
class ColorPaletteActivityTest {
    @After
    fun stop() = stopKoin()

    private fun start() = Robolectric.buildActivity(ColorPaletteActivity::class.java).setup().get()

    @Test
    fun okShowsAndStoresTheColourAndTheNextStartOpensOnIt() {
        val activity = start()
        activity.findViewById<TextView>(ViewIds.button)!!.performClick()
        // md_reds[2] is md_red_200.
        pickInLatestDialog(0, 2, DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(StringIds.selected_color) + "#EF9A9A", activity.findViewById<TextView>(ViewIds.hex_code)!!.text.toString())
        assertEquals(0xFFEF9A9A.toInt(), (activity.findViewById<LinearLayout>(ViewIds.linearLayoutSelectedColor)!!.background as ColorDrawable).color)

        // A fresh activity reads the stored colour: the title shows its hex, the shade row holds
        // 10 shades, and the stored shade (index 2) is at full scale while another shade, such as
        // index 5, is shrunk to 0.6.
        start().findViewById<TextView>(ViewIds.button)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("#EF9A9A", dialog.findViewById<TextView>(ViewIds.dialog_title_textview)!!.text.toString())
        val shades = dialog.findViewById<LinearLayout>(ViewIds.secondary_line_color_picker)!!
        assertEquals(10, shades.childCount)
        assertEquals(1f, shades.getChildAt(2).scaleY, 0f)
        assertEquals(0.6f, shades.getChildAt(5).scaleY, 0f)
    }

    @Test
    fun pickerAnswersOnceAndCancelGivesBackTheGivenColour() {
        val answers = mutableListOf<Pair<Boolean, Int>>()
        val activity = start()
        // 0xFF123456 is in no family: the picker opens on the first one.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            // Each pass builds a new dialog; the positive button reports true with the tapped
            // colour (family 5, shade 9), the negative one false with the colour given to the
            // constructor, and the list holding exactly two pairs shows each dialog answers once.
            ColorPickerDialog(activity, 0xFF123456.toInt()) { ok, color -> answers.add(ok to color) }
            pickInLatestDialog(5, 9, button)
        }
        assertEquals(listOf(true to 0xFF0D47A1.toInt(), false to 0xFF123456.toInt()), answers)
    }
}
