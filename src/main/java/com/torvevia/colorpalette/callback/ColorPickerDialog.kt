package com.torvevia.colorpalette.callback

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torvevia.colorpalette.LayoutIds
import com.torvevia.colorpalette.MaterialPaletteIds
import com.torvevia.colorpalette.ViewIds
import com.torvevia.colorpalette.util.ColorHexFormatter

/**
 * Shows at once a dialog with two lines of swatches: the Material families (md_primary_colors) and
 * the shades of the picked family. OK reports (true, the shown colour); Cancel or any other dismiss
 * reports (false, the given colour). The callback runs exactly once.
 */
class ColorPickerDialog(
    activity: Activity,
    private val color: Int,
    private val callback: (wasPositivePressed: Boolean, color: Int) -> Unit
) {
    private val primaries = activity.resources.getIntArray(MaterialPaletteIds.md_primary_colors)

    // Each family's shades: the md_* array holding that family's primary colour.
    private val shades = run {
        val families = intArrayOf(
            MaterialPaletteIds.md_reds, MaterialPaletteIds.md_pinks, MaterialPaletteIds.md_purples,
            MaterialPaletteIds.md_deep_purples, MaterialPaletteIds.md_indigos, MaterialPaletteIds.md_blues,
            MaterialPaletteIds.md_light_blues, MaterialPaletteIds.md_cyans, MaterialPaletteIds.md_teals,
            MaterialPaletteIds.md_greens, MaterialPaletteIds.md_light_greens, MaterialPaletteIds.md_limes,
            MaterialPaletteIds.md_yellows, MaterialPaletteIds.md_ambers, MaterialPaletteIds.md_oranges,
            MaterialPaletteIds.md_deep_oranges, MaterialPaletteIds.md_browns, MaterialPaletteIds.md_greys,
            MaterialPaletteIds.md_blue_greys
        ).map { activity.resources.getIntArray(it) }
        primaries.map { primary -> families.firstOrNull { primary in it } ?: intArrayOf(primary) }
    }

    private var currentColor = color
    private var answered = false
    private val view = activity.layoutInflater.inflate(LayoutIds.dialog_color_picker, null)
    private val titleView = view.findViewById(ViewIds.dialog_title_textview) as TextView
    private val secondaryLine = view.findViewById(ViewIds.secondary_line_color_picker) as LinearLayout

    // A line reports (position, colour) of the tapped swatch.
    private val secondaryListener = object : ColorChangeListener {
        override fun onColorChanged(position: Int, picked: Int) = showColor(picked)
    }

    private val primaryListener = object : ColorChangeListener {
        override fun onColorChanged(position: Int, picked: Int) {
            fillLine(secondaryLine, shades[position], shades[position].indexOf(picked), secondaryListener)
            showColor(picked)
        }
    }

    init {
        // Opens on the family holding the colour (the first family when none does).
        val family = maxOf(0, shades.indexOfFirst { color in it })
        fillLine(view.findViewById(ViewIds.primary_line_color_picker) as LinearLayout, primaries, family, primaryListener)
        fillLine(secondaryLine, shades[family], shades[family].indexOf(color), secondaryListener)
        showColor(color)
        AlertDialog.Builder(activity)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(true) }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { answer(false) }
            .show()
    }

    private fun showColor(color: Int) {
        currentColor = color
        titleView.text = ColorHexFormatter.toHex(color)
    }

    private fun answer(wasPositivePressed: Boolean) {
        if (!answered) {
            answered = true
            callback(wasPositivePressed, if (wasPositivePressed) currentColor else color)
        }
    }

    // One clickable swatch per colour; the picked one stands at full height.
    private fun fillLine(line: LinearLayout, colors: IntArray, picked: Int, listener: ColorChangeListener) {
        line.removeAllViews()
        colors.forEachIndexed { index, swatchColor ->
            line.addView(View(line.context).apply {
                setBackgroundColor(swatchColor)
                scaleY = if (index == picked) 1f else 0.6f
                setOnClickListener {
                    for (i in 0 until line.childCount) line.getChildAt(i).scaleY = if (i == index) 1f else 0.6f
                    listener.onColorChanged(index, swatchColor)
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
