/*
 * Exercises saving, starting a new drawing and the gallery's Show, Download and Share actions on
 * the drawing screen, checking files, database rows, dialogs, toasts and started intents. Room
 * work runs off the main thread, so settle() alternates idling the main looper with short sleeps
 * until a condition holds. later() advances Robolectric's clock by a second before a save, so each
 * drawing gets a distinct time-based name. Saved drawings are read from filesDir/Drawings, and
 * copies from the downloads folder that AdManager names.
 */
package app.gallery

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Environment.DIRECTORY_PICTURES
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drawing.DrawingScreen
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.torvevia.drawinggame.R
import com.torvevia.drawinglib.db.Drawing
import com.torvevia.drawinglib.db.DrawingRoomDatabase
import com.torvevia.drawinglib.util.AdManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest : DrawingScreen() {

    /**
     * Sets the database singleton to null, so the next getDatabase call builds a new instance
     * instead of reusing one from an earlier test.
     */
    @Before
    fun newDatabase() = DrawingRoomDatabase.setInstance(null)

    /**
     * Blocks on the DAO flow's first emission, which holds the current rows.
     */
    private fun rows(): List<Drawing> = runBlocking {
        DrawingRoomDatabase.companion.getDatabase(view.context).drawingDao().getDrawings().first()
    }

    /** Idles the main looper until Room's executors have done their part. */
    private fun settle(until: () -> Boolean) {
        // At most 100 rounds of idle plus a 20 ms sleep, about two seconds. It returns early once
        // until() holds and never fails by itself, so settle { false } is just a fixed wait and
        // the next assertion does the checking.
        for (i in 1..100) { idle(); if (until()) return; Thread.sleep(20) }
    }

    /** File names come from System.currentTimeMillis, which follows Robolectric's clock. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Fails with a cast error if the latest dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Defaults to the drawing currently on the canvas.
     */
    private fun saved(name: String = view.relativePath) = File(view.context.filesDir, "Drawings/$name.png")

    @Test
    fun saveAsksThenWritesThePngOnWhiteAndAddsOneRow() {
        fragment.setColor(Color.BLACK)
        stroke(40f, 200f, 280f, 200f)
        val shown = picture()
        binding.imageViewSave.performClick()
        // The tap only asks; nothing is written before the positive answer.
        assertFalse(saved().exists())
        dialog().getButton(BUTTON_POSITIVE).performClick()
        settle { rows().isNotEmpty() }
        val png = saved().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val pixels = IntArray(png.width * png.height).also { png.getPixels(it, 0, png.width, 0, 0, png.width, png.height) }
        val grey = shown[0]
        assertEquals(view.width, png.width)
        // The grey background is saved as white: every pixel that showed grey is white in the
        // file, and no other pixel is.
        assertEquals(Color.WHITE, pixels[0])
        assertEquals(shown.map { it == grey }, pixels.map { it == Color.WHITE })
        // Saving the same drawing again, then waiting a fixed time, still leaves one row with its
        // path.
        view.saveDrawing()
        settle { false }
        assertEquals(listOf(view.relativePath), rows().map { it.relativePath })
    }

    @Test
    fun newDrawingCancelKeepsAllSaveAndDiscardStartAfresh() {
        var adsShown = 0
        // Counts ad openings; reloading on close lets a later answer open another ad.
        AdManager.interstitialAd.setAdListener(object : AdListener() {
            override fun onAdOpened() { adsShown++ }
            override fun onAdClosed() = AdManager.interstitialAd.loadAd(AdRequest.Builder().build())
        })
        val blank = picture()
        stroke(40f, 200f, 280f, 200f)
        val drawn = picture()
        val first = view.relativePath
        // Neutral keeps everything, positive saves and then starts afresh, and negative discards
        // and then starts afresh. The first round works on the stroke drawn above.
        for (button in listOf(BUTTON_NEUTRAL, BUTTON_POSITIVE, BUTTON_NEGATIVE)) {
            // A second later, so the next drawing's name differs from the one this round began
            // with.
            later()
            // The positive round cleared the canvas, so the negative round needs a new stroke to
            // have something to discard.
            if (button == BUTTON_NEGATIVE) stroke(40f, 300f, 280f, 300f)
            val name = view.relativePath
            binding.imageViewNewFile.performClick()
            dialog().getButton(button).performClick()
            idle()
            if (button == BUTTON_NEUTRAL) {
                assertArrayEquals(drawn, picture())
                assertEquals(first, view.relativePath)
                assertTrue(binding.imageViewUndo.isClickable && binding.imageViewSave.isClickable)
                continue
            }
            // Only the positive answer wrote the old drawing's PNG.
            assertEquals(button == BUTTON_POSITIVE, saved(name).exists())
            assertArrayEquals(blank, picture())
            assertTrue(view.undoBitmapsList!!.isEmpty() && view.redoBitmapsList!!.isEmpty())
            assertNotEquals(name, view.relativePath)
            // A fresh drawing disables save, undo, redo and new file.
            for (b in listOf(binding.imageViewSave, binding.imageViewUndo, binding.imageViewRedo, binding.imageViewNewFile)) assertFalse(b.isClickable)
        }
        assertEquals("Saved your changes", ShadowToast.getTextOfLatestToast())
        // Two of the three answers opened an ad.
        assertEquals(2, adsShown)
    }

    /** Saves two drawings through the canvas and opens the gallery; the newer name comes first. */
    private fun openGallery(): GalleryFragment {
        val names = (1..2).map {
            later()
            view.clearCanvas()
            stroke(40f, 100f * it, 280f, 100f * it)
            view.saveDrawing()
            view.relativePath
        }
        // Both rows must be stored before the gallery opens and lists them.
        settle { rows().size == 2 }
        binding.imageViewGallery.performClick()
        idle()
        val gallery = activity.get().supportFragmentManager.findFragmentByTag("MyCustomDialog") as GalleryFragment
        settle { gallery.adapter.itemCount == 2 }
        assertEquals(names.reversed(), gallery.adapter.currentList.map { it.relativePath })
        return gallery
    }

    private fun list(gallery: GalleryFragment) = gallery.requireView().findViewById<RecyclerView>(R.id.recyclerViewDrawingList)

    /**
     * The bitmap behind an ImageView; this fails unless its drawable is a BitmapDrawable.
     */
    private fun pixelsOf(image: ImageView) = (image.drawable as BitmapDrawable).bitmap

    @Test
    fun galleryShowsNoDrawingTextThenSavedDrawingsInTwoColumns() {
        binding.imageViewGallery.performClick()
        settle { false }
        val empty = activity.get().supportFragmentManager.findFragmentByTag("MyCustomDialog") as GalleryFragment
        // With no rows, the gallery shows the no-drawing text and hides the list.
        assertEquals(View.VISIBLE, empty.requireView().findViewById<View>(R.id.textViewNoDrawing).visibility)
        assertEquals(View.GONE, list(empty).visibility)
        empty.dismiss()
        val gallery = openGallery()
        val recycler = list(gallery)
        // Two columns, and each cell's image must match its saved PNG pixel for pixel.
        assertEquals(2, (recycler.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.GONE, gallery.requireView().findViewById<View>(R.id.textViewNoDrawing).visibility)
        gallery.adapter.currentList.forEachIndexed { i, drawing ->
            val png = saved(drawing.relativePath).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            // Cells are found by adapter position, so the check follows the list's newest-first
            // order.
            val holder = recycler.findViewHolderForAdapterPosition(i) as DrawingAdapter.DrawingViewHolder
            assertTrue(pixelsOf(holder.imageView).sameAs(png))
        }
    }

    private fun tapFirst(gallery: GalleryFragment, item: Int) {
        // Always taps position 0, the newest drawing, then picks menu item 0, 1 or 2, which is
        // Show, Download or Share.
        list(gallery).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val menu = dialog()
        assertEquals(listOf("Show", "Download", "Share"), (0..2).map { menu.listView.adapter.getItem(it) })
        menu.listView.performItemClick(null, item, 0)
        idle()
    }

    @Test
    fun tapOpensTheMenuAndShowOpensTheImage() {
        val gallery = openGallery()
        tapFirst(gallery, 0)
        val png = saved(gallery.adapter.currentList[0].relativePath).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Show opens a dialog whose imageview holds the saved PNG's pixels.
        assertTrue(pixelsOf(ShadowDialog.getLatestDialog().findViewById(R.id.imageview)).sameAs(png))
    }

    /**
     * The copy's path: the downloads folder that AdManager names, plus the drawing's name and
     * .png.
     */
    private fun download(name: String) = File(AdManager.INSTANCE.downloadedImagesPathPrefix, "$name.png")

    /** Answers the pending permission request as the system does. */
    private fun answer(result: Int) {
        // The permission request was started as an activity for result, and its intent is taken
        // from the queue so the answer can be matched to it.
        val request = shadowOf(activity.get()).nextStartedActivityForResult.intent
        // Granting in the shadow application makes later permission checks pass, as on a device
        // after the user allows.
        if (result == PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // Delivers the result with the extras under which the framework's permission activity
        // returns permission names and grant results.
        shadowOf(activity.get()).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(WRITE_EXTERNAL_STORAGE))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        idle()
    }

    @Test
    fun downloadAsksForThePermissionThenCopiesAndScans() {
        val gallery = openGallery()
        val name = gallery.adapter.currentList[0].relativePath
        tapFirst(gallery, 1)
        // Denied: a toast and no copy.
        answer(PERMISSION_DENIED)
        assertEquals("Permission Denied. You cannot download the drawing to your gallery !", ShadowToast.getTextOfLatestToast())
        assertFalse(download(name).exists())
        tapFirst(gallery, 1)
        // Granted: a byte-identical copy, a toast, and a media scan of exactly that file.
        answer(PERMISSION_GRANTED)
        assertArrayEquals(saved(name).readBytes(), download(name).readBytes())
        assertEquals("Downloaded the drawing to the gallery", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf(download(name).absolutePath), ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun shareDownloadsTheMissingCopyThenSendsItsContentUri() {
        val gallery = openGallery()
        val name = gallery.adapter.currentList[0].relativePath
        // On a device Pictures lies in external storage; Robolectric keeps the two apart, and
        // FileProvider keeps the roots it read first for the whole process.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // While the permission is asked for, nothing is copied and nothing is shared.
        tapFirst(gallery, 2)
        assertFalse(download(name).exists())
        // peek leaves the queue as it is, and a null next activity also passes this check.
        assertNotEquals(Intent.ACTION_SEND, shadowOf(activity.get()).peekNextStartedActivity()?.action)
        // Granting directly, without answering the first request, lets the second tap copy and
        // share at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE)
        tapFirst(gallery, 2)
        assertTrue(download(name).exists())
        val intent = shadowOf(activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("image/png", intent.type)
        // The stream is a content URI from the app's FileProvider authority under the drawings
        // path, and reading it through the content resolver yields the copy's bytes.
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(Uri.parse("content://com.torvevia.drawinggame.provider/drawings/$name.png"), uri)
        assertArrayEquals(download(name).readBytes(), activity.get().contentResolver.openInputStream(uri)!!.readBytes())
        // The text ends with the app's package as an id parameter.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.torvevia.drawinggame"))
    }
}
