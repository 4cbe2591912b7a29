/*
 * Covers the exit dialog on back press and the interstitial ad flow, on the drawing screen set up
 * by DrawingScreen. exitDialog presses back, idles the main looper and returns the dialog that
 * must now be showing. The tests check that "go back" keeps drawing possible, "close" finishes the
 * activity, a recreated screen keeps one back stack entry, and showInterstitialAd shows an ad only
 * once it has loaded.
 */
package com.torvevia.drawinggame

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.drawing.DrawingScreen
import app.resources2.StringResources
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.torvevia.drawinglib.util.AdManager
import kotlin.UninitializedPropertyAccessException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExitAndAdsTest : DrawingScreen() {

    private fun exitDialog(): AlertDialog {
        activity.get().onBackPressed()
        idle()
        // Without idling, the dialog posted by the back press would not be there yet.
        return (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }
    }

    @Test
    fun backAsksToExitAndGoBackKeepsDrawing() {
        val dialog = exitDialog()
        assertEquals(activity.get().getString(R.string.are_you_sure_to_exit), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(activity.get().getString(R.string.go_back), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.get().isFinishing)
        // A stroke after going back enables undo, so the screen still takes drawing.
        stroke(100f, 300f, 400f, 600f)
        assertTrue(binding.imageViewUndo.isClickable)

        val close = exitDialog()
        assertEquals(activity.get().getString(R.string.close_application), close.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        close.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Closing leaves no back stack entries and finishes the activity.
        assertEquals(0, activity.get().supportFragmentManager.backStackEntryCount)
        assertTrue(activity.get().isFinishing)
    }

    @Test
    fun recreatedScreenKeepsItsOneFragmentAndStillAsksToExit() {
        activity.recreate()
        // After recreate there is still one entry, so the fragment was not added a second time.
        assertEquals(1, activity.get().supportFragmentManager.backStackEntryCount)
        exitDialog()
    }

    @Test
    fun interstitialShowsOnlyWhenLoadedAndClosingLoadsTheNext() {
        // The interstitial set up at start uses the ad unit id from resources and has loaded.
        val loaded = AdManager.interstitialAd
        assertEquals(activity.get().getString(StringResources.ads_interstitial_id), loaded.adUnitId)
        assertTrue(loaded.isLoaded)
        AdManager.INSTANCE.showInterstitialAd()
        // Showing the loaded ad leaves isLoaded true here.
        assertTrue(loaded.isLoaded)

        var opened = 0
        val ad = InterstitialAd(activity.get())
        ad.setAdListener(object : AdListener() {
            override fun onAdOpened() { opened++ }
        })
        AdManager.interstitialAd = ad
        AdManager.INSTANCE.showInterstitialAd()
        // The new ad has not loaded yet, so showInterstitialAd does not open it.
        assertEquals(0, opened)
        ad.loadAd(AdRequest.Builder().build())
        // Once the ad is loaded, the negative button of the new-file dialog shows it, and opened
        // counts that one opening.
        binding.imageViewNewFile.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(1, opened)

        AdManager.interstitialAd = null
        try {
            // With no ad set, showInterstitialAd throws UninitializedPropertyAccessException
            // instead of skipping the ad.
            AdManager.INSTANCE.showInterstitialAd()
            throw AssertionError()
        } catch (expected: UninitializedPropertyAccessException) {
        }
    }
}
