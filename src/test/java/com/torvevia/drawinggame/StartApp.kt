/*
 * Starts an activity for a look at its screen rather than as a check. It launches DrawingActivity,
 * or the class named by the screen system property, then measures and lays the window out at
 * exactly 1080 by 1920. print then walks the view tree depth-first, writing one line per view, and
 * the window is drawn into a bitmap saved as a PNG under target.
 */
package com.torvevia.drawinggame

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README (not part of the test run): starts DrawingActivity, or the
 * activity named by -Dscreen, prints its view tree and writes target/screenshot-<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Any Activity subclass on the test classpath can be named; a class that is not an
        // Activity fails when Robolectric builds it.
        val name = System.getProperty("screen") ?: "com.torvevia.drawinggame.DrawingActivity"
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        val root = activity.window.decorView
        // The window is measured and laid out at a fixed size so the sizes printed match the 1080
        // by 1920 bitmap drawn next.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        print(root, "")
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The file name uses the class name after its last dot, so DrawingActivity gives
        // target/screenshot-DrawingActivity.png relative to the working directory.
        val file = File("target/screenshot-${name.substringAfterLast('.')}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        // Only positive ids are looked up; an id with no resource entry makes getResourceEntryName
        // throw, which runCatching turns into no name.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val state = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        // Each line shows class name, resource id, quoted text, hidden state, size and
        // clickability, as in FrameLayout #frameLayout 1080x1920.
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text$state" +
            " ${view.width}x${view.height}${if (view.isClickable) " clickable" else ""}")
        // Children are printed below their parent, indented two spaces more per level.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
