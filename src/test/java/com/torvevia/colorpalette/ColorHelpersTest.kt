/*
 * Exercises the colour helper extensions under Robolectric, using the application context from
 * RuntimeEnvironment. The tests cover tinting a drawable resource, showing or hiding a view, a
 * one-shot global layout listener, toasts posted from another thread, layout direction and the
 * base config defaults. stopKoin runs after each test so no Koin context outlives it.
 */
package com.torvevia.colorpalette

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.torvevia.colorpalette.util.ContextKt
import com.torvevia.colorpalette.util.ResourcesKt
import com.torvevia.colorpalette.util.ViewKt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ColorHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    @Test
    fun coloredDrawableIsTintedWithoutTouchingTheShared() {
        val drawable = ResourcesKt.getColoredDrawable(context.resources, R.drawable.dialog_bg, Color.RED, 128)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.colorFilter)
        assertEquals(128, drawable.alpha)
        // Loading the same resource again gives a drawable with no colour filter, so the tint from
        // getColoredDrawable did not reach the state shared between loads of that resource.
        assertNull(context.getDrawable(R.drawable.dialog_bg)!!.colorFilter)
    }

    @Test
    fun visibilityAndOneShotGlobalLayout() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The view is added to a FrameLayout set as the activity's content, so it is attached to
        // the window and its listener and the dispatches below go through the same
        // ViewTreeObserver.
        val view = View(activity).also { activity.setContentView(FrameLayout(activity).apply { addView(it) }) }
        ViewKt.beVisibleIf(view, false)
        assertEquals(View.GONE, view.visibility)
        ViewKt.beVisibleIf(view, true)
        assertEquals(View.VISIBLE, view.visibility)
        var calls = 0
        ViewKt.onGlobalLayout2(view) { calls++ }
        view.viewTreeObserver.dispatchOnGlobalLayout()
        view.viewTreeObserver.dispatchOnGlobalLayout()
        // There are two dispatches but one call: the listener from onGlobalLayout2 runs on the
        // first layout only.
        assertEquals(1, calls)
    }

    @Test
    fun toastFromABackgroundThreadShowsOnTheMainLooper() {
        // join waits for the background thread to finish; the toast it asks for is posted to the
        // main looper, so nothing has shown until that looper idles.
        Thread { ContextKt.toast(context, StringIds.selected_color, 1) }.apply { start(); join() }
        assertNull(ShadowToast.getLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(StringIds.selected_color), ShadowToast.getTextOfLatestToast())
        // The duration passed in (1, Toast.LENGTH_LONG) reaches the shown toast unchanged.
        assertEquals(1, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun finishingActivityGetsNoToast() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        activity.finish()
        ContextKt.toast(activity, StringIds.selected_color, 0)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    @Config(qualifiers = "ar")
    fun rtlLayout() = assertTrue(ContextKt.isRTLLayout(context))

    @Test
    fun ltrLayoutAndBaseConfigDefaults() {
        assertFalse(ContextKt.isRTLLayout(context))
        val config = ContextKt.getBaseConfig(context)
        assertEquals(Color.WHITE, config.backgroundColor)
        // Colour literals above Int.MAX_VALUE are Long in Kotlin, so toInt() keeps their bits as
        // the signed ARGB Int that the config returns.
        assertEquals(0xFF212121.toInt(), config.textColor)
        assertEquals(0xFFF44336.toInt(), config.primaryColor)
        // The current colour starts equal to the primary colour.
        assertEquals(0xFFF44336.toInt(), config.color)
    }
}
