package app.gallery

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.drawing.ui.DrawingViewModel
import app.resources2.BrushPointAttrs
import app.resources2.IdResources
import app.resources2.LayoutIds
import app.resources2.StringResources
import com.torvevia.drawinglib.util.AdManager
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class GalleryFragment() : androidx.fragment.app.c() {

    private val viewModel: DrawingViewModel by viewModel()
    val adapter : DrawingAdapter by lazy { DrawingAdapter() }
    private var columnCount = 1

    override fun B0(view: View, savedInstanceState: Bundle?) {

        super.B0(view, savedInstanceState)

        val myFont = "fonts/KGPrimaryPenmanship.ttf"
        // The font file must exist under assets at this path, or createFromAsset throws.
        val typeface1 = Typeface.createFromAsset(view.context.assets, myFont)

        view.findViewById<TextView>(IdResources.textViewInToolbar).typeface = typeface1



        val recyclerView = view.findViewById<RecyclerView>(IdResources.recyclerViewDrawingList)
        // A column count of 1 or less, including the 0 that a missing argument gives, uses a
        // single list. A count of 2 or more gives a grid of that width.
        recyclerView.layoutManager = when {
            columnCount <= 1 -> androidx.recyclerview.widget.LinearLayoutManager(p())
            else -> androidx.recyclerview.widget.GridLayoutManager(p(), columnCount)
        }

        viewModel.drawings.observe(K(), Observer {

            val itemList = it
            // An empty list swaps the list for the no-drawing text without passing the empty list
            // to the adapter.
            if (itemList.isEmpty()){
                J()!!.findViewById<TextView>(IdResources.textViewNoDrawing).visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            else{
                recyclerView.visibility = View.VISIBLE
                J()!!.findViewById<TextView>(IdResources.textViewNoDrawing).visibility = View.GONE
                adapter.setDrawings(itemList)
            }
        })
        recyclerView.adapter = adapter
        adapter.setDrawingListener(object : DrawingAdapter.DrawingListener
        {
            override fun share(srcPath: String) {
                shareDrawing(srcPath)
            }

            override fun download(src: File, dst: File) {
                copyDrawingToGallery(src, dst)
            }
        })
    }

    private fun checkStoragePermission(): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.a.a(p()!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (p1(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    createPermissionDialog(p()!!.resources.getString(StringResources.error_read_permission)).r()
                } else
                    a1(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        AdManager.maxDrawings
                    )
                // False here means a request or dialog is pending. The copy then resumes from w0,
                // not from the caller.
                return false
            }
            return true
        } else {
            // Below API 23 the permission is granted at install time, so this only checks it.
            return (androidx.core.content.b.b(p()!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
        }
    }

    private fun createPermissionDialog(s: String): androidx.appcompat.app.b.a {
        val alertDialogBuilder = androidx.appcompat.app.b.a(p()!!)
        alertDialogBuilder.q("mandala")
        alertDialogBuilder.g(s)
        alertDialogBuilder.m(StringResources.ok) { di, _ ->
            di.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                a1(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    AdManager.maxDrawings
                )
            }
        }
        return alertDialogBuilder
    }

    fun copyDrawingToGallery(src: File, dst: File) {

        if (checkStoragePermission()){

            val from = FileInputStream(src)

            val dstParent = dst.parentFile

            // A parent folder that cannot be created, or a failing createNewFile, ends the copy
            // with no toast and no scan.
            if (!dstParent.exists() && !dstParent.mkdirs())
                return

            try {
                dst.createNewFile()
            } catch (e: IOException) {
                return
            }

            val to = FileOutputStream(dst)


            val srcChannel = from.channel
            val dstChannel = to.channel
            // Copies the whole file, from offset 0 up to the source size.
            srcChannel.transferTo(0, srcChannel.size(), dstChannel)

            from.close()
            to.close()

            val msg =  B().getString(StringResources.downloaded_the_drawing_to_gallery)
            Toast.makeText(p(), msg, Toast.LENGTH_SHORT).show()

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            // Notify Gallery That the MediaStore is Updated Too
            scanMediaFile(dst.absolutePath)
        }
    }

    fun scanMediaFile(dst: String) {
        // API 19 and up scans just the new file. Older versions rebroadcast ACTION_MEDIA_MOUNTED
        // for the whole external storage.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            val paths = arrayOf<String?>(dst)
            MediaScannerConnection.scanFile(
                p(),
                paths,
                null) { s, uri ->  }


        } else {
            p()!!.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())
                )
            )
        }
    }




    fun shareDrawing(path: String){

        val f: File = File(path)

        try {
            val i = Intent(Intent.ACTION_SEND).apply{
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                type = "image/png"

                // The authority must match the FileProvider declared in the manifest. A file
                // outside its configured roots throws, which the catch below turns into a toast.
                putExtra(Intent.EXTRA_STREAM, FileProvider.e(
                        p()!!,
                        p()!!.applicationContext.packageName + ".provider",
                        f))

                putExtra(Intent.EXTRA_TEXT, "Yeni çizimim nasıl olmuş ? Aşağıdaki uygulamayı kullanarak yaptım." +
                        " https://play.google.com/store/apps/details?id=" + p()!!.packageName)
            }

            p()!!.startActivity(i)
        }
        catch(e: Exception){

            Toast.makeText(p(), "shareDrawing exception", Toast.LENGTH_SHORT).show()
        }
    }


    override fun b0(savedInstanceState: Bundle?) {
        super.b0(savedInstanceState)
        y1(STYLE_NORMAL, BrushPointAttrs.FullScreenDialogStyle)

        n()?.let {
            // getInt returns 0 when the key is absent, which the layout choice treats as one
            // column.
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun f0(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.f0(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutIds.fragment_gallery, container, false)
    }

    override fun i0() {
        super.i0()
    }


    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        fun newInstance(columnCount: Int) =
            GalleryFragment().apply {
                i1(Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                })
            }
    }

    override fun w0(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is AdManager.maxDrawings, the same value passed to a1 in
        // checkStoragePermission and createPermissionDialog. Changing one without the others means
        // results are no longer handled here.
        if (requestCode == AdManager.maxDrawings) {
            // An empty result array means the request was interrupted, so nothing is retried or
            // reported.
            if (grantResults.isNotEmpty()) {
                // Only one permission is requested, so only the first result is read.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Retries the copy that checkStoragePermission held back, using the paths
                    // stored in DrawingAdapter rather than the arguments of the original call.
                    copyDrawingToGallery(File(DrawingAdapter.sourcePath),
                        File(DrawingAdapter.destinationPath))
                } else {
                    Toast.makeText(
                        p(),
                        "Permission Denied. You cannot download the drawing to your gallery !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Runs after a grant as well as after a denial, so the dialog appears whenever the
                // rationale flag is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val showRationale = (p() as AppCompatActivity)
                        .shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (showRationale) {
                        createPermissionDialog("You need to allow access the permissions to download drawings to your pictures").r()
                    }
                }
            }
        }
    }
}
