package app.drawing.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.resources2.LayoutIds

/**
 * Shows the six brushes; a tap on brush n reports index n-1, the BrushPresets order, and closes.
 */
class BrushPickerDialog(private val listener: BrushSelectListener) : DialogFragment(LayoutIds.dialog_brush_picker) {

    interface BrushSelectListener {
        fun onBrushSelected(brush: Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val brushes = view as ViewGroup
        for (i in 0 until brushes.childCount) {
            brushes.getChildAt(i).setOnClickListener {
                listener.onBrushSelected(i)
                dismiss()
            }
        }
    }
}
