/*
 * Starts DrawingActivity and checks its first state, then checks DrawingDataBinderMapper on its
 * own. The launch test sets a colour in the base config first, then expects Koin to be running,
 * AdManager's file paths set, and the fragment tagged "DrawingFragment" showing the drawing view
 * in that colour. It also expects undo, redo and save to be off, the other tools on with the brush
 * marked active, the thickness bar hidden, a banner request made and the interstitial loaded. The
 * mapper test covers matching, foreign and missing root tags.
 */
package com.torvevia.drawinggame

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.drawing.ui.DrawingFragment
import app.resources2.DrawableIds
import com.google.android.gms.ads.AdView
import com.torvevia.colorpalette.util.ContextKt
import com.torvevia.drawinggame.databinding.ActivityDrawingBindingImpl
import com.torvevia.drawinglib.util.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawingActivityTest {

    @After
    fun stopApplication() = stopKoin()

    @Test
    fun startShowsTheDrawingScreenInItsFirstState() {
        val context = RuntimeEnvironment.getApplication()
        // The colour is stored before launch so the drawing view's starting colour can be compared
        // with it.
        ContextKt.getBaseConfig(context).setColor(0xFF3F51B5.toInt())
        val activity = Robolectric.buildActivity(DrawingActivity::class.java).setup().get()

        assertNotNull(KoinContextHandler.getOrNull())
        // Saved drawings go under the app's files directory, while downloaded images only need to
        // end in Pictures/Drawings/, since their base directory depends on the device.
        assertEquals(context.filesDir.absolutePath + "/Drawings/", AdManager.INSTANCE.savedDrawingFilesPathPrefix)
        assertTrue(AdManager.INSTANCE.downloadedImagesPathPrefix.endsWith("/Pictures/Drawings/"))
        val fragment = activity.supportFragmentManager.findFragmentByTag("DrawingFragment") as DrawingFragment
        val binding = fragment.binding
        assertTrue(binding.drawingView.isShown)
        assertEquals(0xFF3F51B5.toInt(), binding.drawingView.color)
        // Nothing has been drawn yet, so undo, redo and save are not clickable, and undo and redo
        // show their inactive icons.
        for (off in listOf(binding.imageViewUndo, binding.imageViewRedo, binding.imageViewSave)) {
            assertFalse(off.isClickable)
        }
        assertEquals(DrawableIds.ic_undo_inactive, shadowOf(binding.imageViewUndo.drawable).createdFromResId)
        assertEquals(DrawableIds.ic_redo_inactive, shadowOf(binding.imageViewRedo.drawable).createdFromResId)
        for (on in listOf(binding.imageViewColorPicker, binding.imageViewBrush, binding.imageViewEraser,
                binding.imageViewThickness, binding.imageViewNewFile, binding.imageViewGallery)) {
            assertTrue(on.isClickable)
        }
        // The brush is the active tool at start, marked by its background drawable.
        assertEquals(DrawableIds.buttons_active_coloring, shadowOf(binding.imageViewBrush.background).createdFromResId)
        assertEquals(View.GONE, binding.linearLayoutSeekbar.visibility)
        assertNotNull((binding.adView as AdView).adRequest)
        assertTrue(AdManager.interstitialAd.isLoaded)
    }

    @Test
    fun dataBinderMapperBindsOnlyTheTaggedDrawingLayout() {
        val context = RuntimeEnvironment.getApplication()
        val mapper = DrawingDataBinderMapper()
        // "layout/activity_drawing_0" is the root tag that b checks for the drawing layout.
        val root = FrameLayout(context).apply { tag = "layout/activity_drawing_0" }

        // A matching tag gives a binding whose frameLayout is the given root itself.
        val binding = mapper.b(null, root, R.layout.activity_drawing) as ActivityDrawingBindingImpl
        assertSame(root, binding.frameLayout)
        // A layout id the mapper does not handle gives null whatever the tag.
        assertNull(mapper.b(null, FrameLayout(context).apply { tag = "x" }, R.layout.custom_dialog))
        try {
            // The right layout id with another layout's tag throws IllegalArgumentException; a
            // root with no tag throws a RuntimeException.
            mapper.b(null, FrameLayout(context).apply { tag = "layout/other_0" }, R.layout.activity_drawing)
            fail()
        } catch (expected: IllegalArgumentException) {
        }
        try {
            mapper.b(null, FrameLayout(context), R.layout.activity_drawing)
            fail()
        } catch (expected: RuntimeException) {
        }
        // d maps a known layout tag to its layout id and any other tag to 0.
        assertEquals(R.layout.activity_drawing, mapper.d("layout/activity_drawing_0"))
        assertEquals(0, mapper.d("layout/other_0"))
    }
}
