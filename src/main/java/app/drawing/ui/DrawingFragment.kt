/*
 * Runs the drawing screen: it connects a DrawingView to toolbar buttons, a brush-size seek bar,
 * brush and color pickers, save and new-file dialogs, a gallery dialog and ads. onViewCreated sets
 * up the bitmap cache, ads and the view before setupListeners, because setupListeners already
 * calls selectBrush and setBrushSize on drawingView. The undo, redo, save and new-file buttons
 * keep their enabled state in isClickable, which updateButtonState sets together with the icon.
 * The click handlers and the DrawingListener callback read and change that state after each canvas
 * edit. The chosen color is stored through baseConfig, and onPause releases bitmaps, saves
 * preferences and pauses the cache.
 */
package app.drawing.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.viewbinding.delegate.viewBinding
import com.torvevia.colorpalette.callback.ColorPickerDialog
import com.torvevia.colorpalette.util.baseConfig
import com.torvevia.colorpalette.util.toast
import app.resources2.DrawableIds
import app.resources2.DrawingPreferences
import app.resources2.IdResources
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.brush.BrushPresets
import app.drawing.core.cache.BitmapCache
import com.torvevia.drawinglib.customview.DrawingView
import com.torvevia.drawinglib.databinding.FragmentDrawingBinding
import app.gallery.GalleryFragment
import com.torvevia.drawinglib.util.AdManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class DrawingFragment : Fragment(LayoutIds.fragment_drawing), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private val viewModel: DrawingViewModel by viewModel()
    val binding: FragmentDrawingBinding by viewBinding()

    /**
     * The view in the brush list that has the border drawable. It stays null until selectBrushItem
     * first runs.
     */
    private var selectedBrushItem: View? = null
    /**
     * Whichever toolbar button, brush or eraser, has the active background. selectBrushButton uses
     * it to give the old button the inactive background again.
     */
    private var selectedBrushView: ImageView? = null
    /**
     * Brush size as a fraction that maps to seek bar progress as brushSize * 100, so 0.5 gives
     * progress 50.
     */
    private var brushSize = 0.5f
    /**
     * Index into BrushPresets.getPresets. Index 6 is handled as the eraser by selectBrush.
     */
    private var selectedBrushIndex = 1
    /**
     * Works out to 50, the same position as the default brush size of 0.5.
     */
    private var initialSeekbarProgress = (0.5f * 100).toInt()
    private lateinit var drawingView: DrawingView
    private var colorPickerDialog: ColorPickerDialog? = null
    /**
     * Starts from baseConfig in onViewCreated and is the initial color handed to the picker
     * dialog.
     */
    private var selectedColor = 0
    private var seekbarLayoutHeight = 0

    companion object {
        fun newInstance(): DrawingFragment = DrawingFragment()

        /**
         * Sets clickability first and then swaps the icon by the String tag. The cast throws if a
         * tag is not a String. An unknown tag returns after clickability has already changed. The
         * "reset" tag always gets the same icon, so for that button only clickability tracks
         * isActive.
         */
        fun updateButtonState(iv: ImageView, isActive: Boolean) {
            val viewTag = iv.tag as String
            iv.isClickable = isActive

            val drawableId = when (viewTag) {
                "redo" -> if (isActive) DrawableIds.ic_redo_active else DrawableIds.ic_redo_inactive
                "undo" -> if (isActive) DrawableIds.ic_undo_active else DrawableIds.ic_undo_inactive
                "reset" -> DrawableIds.ic_new_file
                else -> return
            }
            iv.setImageResource(drawableId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AdManager.INSTANCE.setAdUnitId(
            "${context?.filesDir?.absolutePath}${File.separator}${resources.getString(StringResources.merged_layer_path)}"
        )
        // The cache must exist before onPause calls BitmapCache.get().pause().
        BitmapCache.init(context!!)
        loadAds()

        drawingView = binding.drawingView

        drawingView.also {
            // The view is initialized before setupListeners, whose selectBrush call sets the brush
            // and size on it.
            it.initialize(context!!)
        }

        binding.setDrawingView(drawingView)

        setupListeners()

        // Reads the same baseConfig value that setColor writes, so the last picked color comes
        // back when the view is recreated.
        selectedColor = context!!.baseConfig.getColor()
        drawingView.color = context!!.baseConfig.getColor()

        // When the pressed state takes any value other than false, the open thickness panel is
        // hidden.
        drawingView.pressedState.observe(viewLifecycleOwner) {
            if (it != false && binding.linearLayoutSeekbar.visibility == View.VISIBLE) {
                binding.linearLayoutSeekbar.visibility = View.GONE
            }
        }
        drawingView.setListener(object : DrawingListener {
            // Once the view reports a new file, its relative path is handed to the view model to
            // be saved.
            override fun onFileCreated() {
                val file = drawingView.getRelativePath()
                viewModel.saveDrawing(file)
            }

            override fun onUndoRedoChanged() {
                // The early return happens only when undo is enabled and redo is disabled, meaning
                // the buttons already show "after a new stroke". In every other case undo is
                // enabled, redo is cleared and new-file and save are enabled.
                if (binding.imageViewUndo.isClickable && binding.imageViewUndo.isClickable != binding.imageViewRedo.isClickable) {
                    return
                }
                updateButtonState(binding.imageViewUndo, true)
                updateButtonState(binding.imageViewRedo, false)
                updateButtonState(binding.imageViewNewFile, true)
                updateButtonState(binding.imageViewSave, true)
            }
        })
    }

    private fun setupListeners() {
        binding.imageViewColorPicker.setOnClickListener(this)
        binding.mSizeSeekBar.setOnSeekBarChangeListener(this)
        // Records the panel's measured height on the first layout pass. The listener then removes
        // itself so it runs only once.
        binding.linearLayoutSeekbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                seekbarLayoutHeight = binding.linearLayoutSeekbar.measuredHeight
                binding.linearLayoutSeekbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        binding.mSizeSeekBar.also {
            it.setOnSeekBarChangeListener(this)
            it.progress = initialSeekbarProgress
        }
        binding.imageViewEraser.setOnClickListener(this)
        binding.imageViewBrush.also {
            it.setOnClickListener(this)
            binding.imageViewThickness.setOnClickListener(this)
            // selectedBrushItem is still null here, so selectBrush(null, 1) goes to its else
            // branch. That keeps index 1 and sets size 0.5, moving the seek bar to 50.
            selectBrushButton(it)
            selectBrush(selectedBrushItem, selectedBrushIndex)
        }
        binding.imageViewSave.setOnClickListener(this)
        binding.imageViewUndo.also {
            it.setOnClickListener(this)
            binding.imageViewNewFile.setOnClickListener(this)
            // Initial state: undo, redo and save are disabled and new-file is enabled.
            updateButtonState(binding.imageViewUndo, false)
            updateButtonState(binding.imageViewNewFile, true)
        }
        binding.imageViewRedo.also {
            it.setOnClickListener(this)
            updateButtonState(binding.imageViewRedo, false)
            updateButtonState(binding.imageViewSave, false)
        }
        binding.imageViewGallery.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            IdResources.imageViewColorPicker -> {
                showColorPicker()
            }
            IdResources.imageViewBrush -> {
                val brushFragment = BrushPickerDialog(object : BrushPickerDialog.BrushSelectListener {
                    override fun onBrushSelected(brush: Int) {
                        // The dialog passes null as the action view, so no brush-list item gets a
                        // border.
                        selectBrush(null, brush)
                    }
                })
                brushFragment.show(activity!!.supportFragmentManager, "brushFragment")
            }
            IdResources.imageViewEraser -> {
                selectBrushButton(binding.imageViewEraser)
                // Index 6 sends selectBrush into its eraser branch.
                selectBrush(null, 6)
            }
            IdResources.imageViewSave -> {
                val builder = AlertDialog.Builder(context!!)
                builder.also {
                    it.setTitle(StringResources.save)
                    it.setMessage(getString(StringResources.do_you_want_to_save_your_work))
                    // Save writes the drawing and dismisses the dialog. Cancel only dismisses.
                    it.setPositiveButton(StringResources.save) { dialog, which ->
                        drawingView.saveDrawing()
                        dialog.dismiss()
                    }
                    it.setNegativeButton(StringResources.cancel, DismissListener)
                    it.show()
                }
            }
            IdResources.imageViewGallery -> {
                val fragment = GalleryFragment.newInstance(2).also {
                    // Registers this fragment as the target with request code 1 so the gallery
                    // dialog can report back to it.
                    it.setTargetFragment(this, 1)
                }
                fragment.show(activity!!.supportFragmentManager, "MyCustomDialog")
            }
            IdResources.imageViewThickness -> {
                // Toggles the thickness panel between VISIBLE and GONE.
                binding.linearLayoutSeekbar.visibility = if (binding.linearLayoutSeekbar.getVisibility() == View.VISIBLE) View.GONE else View.VISIBLE
            }
            IdResources.imageViewUndo -> {
                drawingView.undoBitmapsList?.let {
                    // This return leaves onClick entirely when there is nothing to undo.
                    if (it.size <= 0) return
                    updateButtonState(binding.imageViewRedo, true)
                    drawingView.undo()
                    // After one undo step, a non-empty history keeps undo enabled and also enables
                    // save. An empty history disables save and undo and leaves only new-file
                    // enabled. Redo is enabled in both cases.
                    val view = when {
                        (drawingView.undoBitmapsList?.size ?: 0) > 0 -> {
                            updateButtonState(binding.imageViewUndo, true)
                            binding.imageViewSave
                        }
                        else -> {
                            updateButtonState(binding.imageViewSave, false)
                            updateButtonState(binding.imageViewUndo, false)
                            binding.imageViewNewFile
                        }
                    }
                    updateButtonState(view, true)
                    drawingView.invalidate()
                }
            }
            IdResources.imageViewRedo -> {
                drawingView.redoBitmapsList?.let {
                    if (it.size <= 0) return
                    updateButtonState(binding.imageViewUndo, true)
                    updateButtonState(binding.imageViewNewFile, true)
                    updateButtonState(binding.imageViewSave, true)
                    drawingView.redo()
                    // Redo stays enabled only while redo bitmaps remain. For example, with one
                    // entry left before the click, redo ends up disabled.
                    if ((drawingView.redoBitmapsList?.size ?: 0) > 0) {
                        updateButtonState(binding.imageViewRedo, true)
                    } else {
                        updateButtonState(binding.imageViewRedo, false)
                    }
                    drawingView.invalidate()
                }
            }
            IdResources.imageViewNewFile -> {
                val alert = AlertDialog.Builder(context!!)
                alert.apply {
                    setTitle(StringResources.start_a_new_drawing)
                    setMessage(StringResources.start_a_new_drawing_message)
                    setPositiveButton(
                        getString(StringResources.save)
                    ) { dialog, _ ->
                        drawingView.saveDrawing()
                        context!!.toast(StringResources.saved_your_changes)
                        drawingView.clearCanvas()
                        updateButtonState(binding.imageViewSave, false)
                        updateButtonState(binding.imageViewUndo, false)
                        updateButtonState(binding.imageViewRedo, false)
                        updateButtonState(binding.imageViewNewFile, false)
                        dialog.dismiss()
                        AdManager.INSTANCE.showInterstitialAd()
                    }
                    setNegativeButton(
                        getString(StringResources.discard)
                    ) { dialog, _ ->
                        drawingView.clearCanvas()
                        updateButtonState(binding.imageViewSave, false)
                        updateButtonState(binding.imageViewUndo, false)
                        updateButtonState(binding.imageViewRedo, false)
                        updateButtonState(binding.imageViewNewFile, false)
                        dialog.dismiss()
                        AdManager.INSTANCE.showInterstitialAd()
                    }
                    setNeutralButton(
                        getString(StringResources.cancel),
                        CancelListener
                    )
                    show()
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The preview circle radius is progress + 10, so progress 50 draws a radius of 60.
        drawingView.setSeekbarCircleRadius(seekBar.progress + 10)
        drawingView.invalidate()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        drawingView.setSeekbarCircleRadius(seekBar.progress + 10)
        drawingView.invalidate()
        drawingView.setSeekbarInProgress(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (seekBar.id) {
            IdResources.mSizeSeekBar -> {
                // The size is applied only when the drag ends. Progress 75 becomes 0.75, and
                // setBrushSize writes progress 75 back and scales the drawing size.
                brushSize = seekBar.progress / 100F
                setBrushSize(brushSize)
            }
        }
        drawingView.setSeekbarInProgress(false)
        drawingView.invalidate()
    }

    override fun onPause() {
        super.onPause()
        // The order is: free the view's bitmaps, save preferences, then pause the shared cache.
        drawingView.releaseBitmaps()

        val preferences = DrawingPreferences.get(context)
        preferences.save()

        BitmapCache.get().pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * For a normal brush the preset is applied and the brush button becomes active. The size
     * resets to 0.5 unless the same index is picked again from a list item while not erasing.
     * Re-picking the same item while erasing resets the size again. Erase mode is then turned off.
     * The eraser branch uses preset 0, turns erase on, resets eraser alpha and sets size 0.5.
     */
    fun selectBrush(actionView: View?, brushIndexClicked: Int) {
        when {
            brushIndexClicked != 6 -> { // Not eraser
                val brush = BrushPresets.getPresets(context!!)[brushIndexClicked]
                drawingView.brush = brush
                selectBrushButton(binding.imageViewBrush)
                if (brushIndexClicked == selectedBrushIndex && actionView != null) {
                    if (drawingView.isErase) {
                        selectedBrushIndex = brushIndexClicked
                        brushSize = 0.5f
                        setBrushSize(brushSize)
                    }
                } else {
                    selectedBrushIndex = brushIndexClicked
                    brushSize = 0.5f
                    setBrushSize(brushSize)
                }
                drawingView.isErase = false

                if (actionView != null) {
                    selectBrushItem(actionView)
                }
            }
            else -> {
                drawingView.brush = BrushPresets.getPresets(context!!)[0]
                drawingView.isErase = true
                drawingView.resetEraserAlpha()
                brushSize = 0.5f
                setBrushSize(brushSize)
            }
        }
    }

    private fun selectBrushButton(view: ImageView) {
        // Returning when the view is already selected keeps it from being switched to the inactive
        // background.
        if (view == selectedBrushView) return
        view.background = ContextCompat.getDrawable(
            context!!,
            DrawableIds.buttons_active_coloring
        )
        selectedBrushView?.background = ContextCompat.getDrawable(
            context!!,
            DrawableIds.buttons_inactive_coloring
        )
        selectedBrushView = view
    }

    private fun selectBrushItem(actionView: View) {
        // On the first call, the border goes to the iv_brush1 child found inside actionView, not
        // to actionView itself.
        if (selectedBrushItem == null) {
            selectedBrushItem = actionView.findViewById(IdResources.iv_brush1)
            selectedBrushItem?.also { item ->
                item.background = ContextCompat.getDrawable(context!!, DrawableIds.iv_border)
            }
            return
        }
        // Items are compared by tag, so an item with the same tag as the current one is left
        // unchanged.
        if (selectedBrushItem!!.tag == actionView.tag) return

        clearBrushSelection()

        actionView.background = ContextCompat.getDrawable(context!!, DrawableIds.iv_border)
        selectedBrushItem = actionView
    }

    private fun clearBrushSelection() {
        selectedBrushItem?.let {
            it.background = null
        }
    }

    private fun showColorPicker() {
        // The current color is given as the initial value. A positive result stores the color and
        // re-applies the current brush, which clears erase mode and keeps the list selection.
        ColorPickerDialog(
            activity as AppCompatActivity,
            selectedColor
        ) { wasPositivePressed, color ->
            colorPickerDialog = null
            if (wasPositivePressed) {
                setColor(color)
                selectBrush(selectedBrushItem, selectedBrushIndex)
            }
        }
    }

    private fun setBrushSize(brushSize: Float) {
        // Keeps the seek bar and the view's scaled size in step for one value, for example 0.5
        // gives progress 50 and scale 0.5.
        binding.mSizeSeekBar.progress = (brushSize * 100).toInt()
        drawingView.setDrawingScaledSize(brushSize)
    }

    /**
     * Besides setting the view color, this writes the color to baseConfig and leaves erase mode,
     * so later strokes use the new color.
     */
    fun setColor(color: Int) {
        selectedColor = color
        context!!.baseConfig.setColor(color)
        if (drawingView.isErase) {
            drawingView.isErase = false
        }
        drawingView.color = color
    }

    private fun loadAds() {
        // The interstitial is loaded here so the new-file dialog can show it later. The banner
        // gets its own request.
        MobileAds.initialize(context)
        AdManager.INSTANCE.loadInterstitialAd()

        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }

    /**
     * Dialog button handler that only dismisses. It is used for the save dialog's cancel button.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Same behavior as DismissListener. It is used for the new-file dialog's neutral button.
     */
    private object CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
