package app.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.InputDevice
import android.view.MotionEvent
import app.drawing.ui.DrawingFragment
import app.resources2.DrawingPreferences
import com.torvevia.drawinggame.DrawingActivity
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts DrawingActivity and touches its canvas; shared by the drawing tests. */
abstract class DrawingScreen {
    lateinit var activity: ActivityController<DrawingActivity>
    lateinit var fragment: DrawingFragment
    val binding get() = fragment.binding
    val view get() = binding.drawingView

    @Before
    fun start() {
        // The one instance outlives the test's application; the next get() makes a new one.
        DrawingPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(DrawingActivity::class.java)
        fragment = activity.setup().get().supportFragmentManager.findFragmentByTag("DrawingFragment") as DrawingFragment
    }

    @After
    fun stop() = stopKoin()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** One touch event at the given time; xy holds each pointer's x and y. */
    fun touch(action: Int, time: Long, vararg xy: Float) {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f; size = 1f } }
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
    }

    /** A one-finger stroke in ten moves, step ms apart; idling lets the patch reach BitmapCache. */
    fun stroke(x0: Float, y0: Float, x1: Float, y1: Float, step: Long = 16) {
        touch(MotionEvent.ACTION_DOWN, 0, x0, y0)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, i * step, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
        touch(MotionEvent.ACTION_UP, 11 * step, x1, y1)
        idle()
    }

    /** The pixels the canvas shows. */
    fun picture(): IntArray {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return IntArray(view.width * view.height).also { bitmap.getPixels(it, 0, view.width, 0, 0, view.width, view.height) }
    }
}
