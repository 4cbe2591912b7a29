/*
 * Shows saved drawings in a full-screen dialog and lets the user share one or copy it into public
 * storage. Drawings flow from the view model's LiveData into the adapter, and the adapter calls
 * back through a listener into shareDrawing or copyDrawingToGallery. A copy first passes a storage
 * permission check; if that check has to ask the user, the copy is retried from
 * onRequestPermissionsResult using DrawingAdapter.fullPath and downloadPath rather than the
 * original arguments. The column count arrives in arguments set by newInstance and is read in
 * onCreate before onViewCreated picks the layout manager.
 */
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

class GalleryFragment() : androidx.fragment.app.DialogFragment() {

    private val viewModel: DrawingViewModel by viewModel()
    /**
     * One adapter per fragment instance, created on first use; it is both the list's adapter and
     * the owner of the share/download listener.
     */
    val adapter : DrawingAdapter by lazy { DrawingAdapter() }
    /**
     * Stays 1, giving a linear list, unless the arguments supply a larger value.
     */
    private var columnCount = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val myFont = "fonts/KGPrimaryPenmanship.ttf"
        val typeface = Typeface.createFromAsset(view.context.assets, myFont)

        view.findViewById<TextView>(IdResources.textViewInToolbar).typeface = typeface



        val recyclerView = view.findViewById<RecyclerView>(IdResources.recyclerViewDrawingList)
        // For example, a columnCount of 3 gives a three-column grid, while 0 or 1 gives a vertical
        // list.
        recyclerView.layoutManager = when {
            columnCount <= 1 -> androidx.recyclerview.widget.LinearLayoutManager(context)
            else -> androidx.recyclerview.widget.GridLayoutManager(context, columnCount)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // getView() is non-null whenever this runs. An empty list only swaps visibility and does
        // not call submitList, so the adapter keeps its previous items while hidden.
        viewModel.drawings.observe(viewLifecycleOwner, Observer {

            val itemList = it
            if (itemList.isEmpty()){
                getView()!!.findViewById<TextView>(IdResources.textViewNoDrawing).visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            else{
                recyclerView.visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(IdResources.textViewNoDrawing).visibility = View.GONE
                adapter.submitList(itemList)
            }
        })
        recyclerView.adapter = adapter
        // Routes the adapter's item actions to this fragment's share and copy methods.
        adapter.setListener(object : DrawingAdapter.DrawingListener
        {
            override fun share(srcPath: String) {
                shareDrawing(srcPath)
            }

            override fun download(src: File, dst: File) {
                copyDrawingToGallery(src, dst)
            }
        })
    }

    /**
     * Returns true only when the permission is already held. Below API 23 it only checks and never
     * prompts, so a missing permission there simply makes the copy do nothing.
     */
    private fun checkStoragePermission(): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // With a rationale due, the dialog is shown first and its OK button issues the
                // actual request.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    createPermissionDialog(context!!.resources.getString(StringResources.error_read_permission)).show()
                } else
                    requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        AdManager.INSTANCE.maxDrawings
                    )
                // False here means a request or dialog is pending. The copy then resumes from onRequestPermissionsResult,
                // not from the caller.
                return false
            }
            return true
        } else {
            return (androidx.core.content.PermissionChecker.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
        }
    }

    /**
     * Returns the builder without showing it, so callers must call show(). On API 23 and above, OK
     * dismisses the dialog and then requests the permission with the same request code as
     * checkStoragePermission.
     */
    private fun createPermissionDialog(message: String): androidx.appcompat.app.AlertDialog.Builder {
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context!!)
        alertDialogBuilder.setTitle("mandala")
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(StringResources.ok) { di, _ ->
            di.dismiss()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    AdManager.INSTANCE.maxDrawings
                )
            }
        }
        return alertDialogBuilder
    }

    /**
     * Copies src to dst byte for byte, then notifies the user and the media scanner. If the parent
     * folder cannot be created or createNewFile throws, it returns silently after closing the
     * input. An existing dst is not an error: createNewFile just returns false and
     * FileOutputStream truncates the file.
     */
    fun copyDrawingToGallery(src: File, dst: File) {

        if (checkStoragePermission()){

            // Opened before the folder checks, which is why each early return below closes it.
            val from = FileInputStream(src)

            val dstParent = dst.parentFile

            if (!dstParent.exists() && !dstParent.mkdirs()) {
                from.close()
                return
            }

            try {
                dst.createNewFile()
            } catch (e: IOException) {
                from.close()
                return
            }

            val to = FileOutputStream(dst)


            val srcChannel = from.channel
            val dstChannel = to.channel
            try {
                // The whole source is transferred in one call. The finally closes both streams
                // even if the transfer throws, and that exception then skips the toast and the
                // scan.
                srcChannel.transferTo(0, srcChannel.size(), dstChannel)
            } finally {
                from.close()
                to.close()
            }

            val msg =  resources.getString(StringResources.downloaded_the_drawing_to_gallery)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()

            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            // Notify Gallery That the MediaStore is Updated Too
            scanMediaFile(dst.absolutePath)
        }
    }

    /**
     * From KitKat on, only the single file path is scanned, with a callback that ignores the
     * result. Older versions broadcast MEDIA_MOUNTED for the whole external storage root.
     */
    fun scanMediaFile(dst: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val paths = arrayOf<String?>(dst)
            MediaScannerConnection.scanFile(
                context,
                paths,
                null) { _, _ -> }


        } else {
            context!!.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())
                )
            )
        }
    }




    fun shareDrawing(path: String){

        val file = File(path)

        try {
            val intent = Intent(Intent.ACTION_SEND).apply{
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                type = "image/png"

                // The authority is the package name plus ".provider". getUriForFile throws if the
                // file is outside the provider's configured paths, and that lands in the catch
                // below as a toast.
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        context!!,
                        context!!.applicationContext.packageName + ".provider",
                        file))

                putExtra(Intent.EXTRA_TEXT, "Yeni çizimim nasıl olmuş ? Aşağıdaki uygulamayı kullanarak yaptım." +
                        " https://play.google.com/store/apps/details?id=" + context!!.packageName)
            }

            // Uses the fragment's context, so this requires the fragment to be attached.
            context!!.startActivity(intent)
        }
        catch(e: Exception){

            Toast.makeText(context, "shareDrawing exception", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing column-count key makes getInt return 0, which onViewCreated treats the same as
        // 1.
        setStyle(STYLE_NORMAL, BrushPointAttrs.FullScreenDialogStyle)

        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(LayoutIds.fragment_gallery, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        const val ARG_COLUMN_COUNT = "column-count"

        /**
         * Passes the column count through arguments, so it survives the fragment being recreated.
         */
        fun newInstance(columnCount: Int) =
            GalleryFragment().apply {
                setArguments(Bundle().apply {
                    putInt(ARG_COLUMN_COUNT, columnCount)
                })
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request code is AdManager.maxDrawings, the same value passed to requestPermissions in
        // checkStoragePermission and createPermissionDialog. Changing one without the others means
        // results are no longer handled here.
        if (requestCode == AdManager.INSTANCE.maxDrawings) {
            // An empty grantResults means the request was interrupted, and nothing happens.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The original File arguments are not kept, so the retry uses the paths the
                    // adapter last stored.
                    copyDrawingToGallery(File(DrawingAdapter.fullPath),
                        File(DrawingAdapter.downloadPath))
                } else {
                    Toast.makeText(
                        context,
                        "Permission Denied. You cannot download the drawing to your gallery !",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // On API 23 and above, the rationale check runs after either outcome. Once the
                // permission is granted it returns false, so in practice the dialog can reappear
                // only after a denial. The cast requires the host activity to be an
                // AppCompatActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val showRationale = (context as AppCompatActivity)
                        .shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (showRationale) {
                        createPermissionDialog("You need to allow access the permissions to download drawings to your pictures").show()
                    }
                }
            }
        }
    }
}
