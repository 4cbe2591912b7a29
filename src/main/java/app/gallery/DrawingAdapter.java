/*
 * Shows saved drawings in a RecyclerView list and offers Show, Download and Share actions on each.
 * Rows are diffed by relative path, and each bound row loads its PNG from the saved-drawings
 * prefix plus that path. A row click stores the item's saved and download paths in the static
 * fields behind DrawingPaths, and the action listeners read them back from there. Download and
 * share work goes to the DrawingListener, which must be set before those actions run, because
 * getListener throws otherwise.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.IdResources;
import app.resources2.LayoutIds;

import com.torvevia.drawinglib.db.Drawing;
import com.torvevia.drawinglib.util.AdManager;

import java.io.File;

public final class DrawingAdapter extends ListAdapter<Drawing, DrawingAdapter.DrawingViewHolder> {
    /**
     * The static fullPath and downloadPath are shared by every adapter instance and are written
     * both when rows bind and when a row is clicked.
     */
    public static final DrawingPaths paths = new DrawingPaths();
    public static String downloadPath = null;
    public static String fullPath = null;
    public DrawingListener listener;

    public DrawingAdapter() {
        super(new DrawingDiffCallback());
    }

    public static final class DrawingDiffCallback extends DiffUtil.ItemCallback<Drawing> {
        @Override
        public boolean areItemsTheSame(Drawing oldItem, Drawing newItem) {
            // Two items are the same row when their relative paths match; their contents then
            // count as equal when their ids match.
            return oldItem.getRelativePath().equals(newItem.getRelativePath());
        }

        @Override
        public boolean areContentsTheSame(Drawing oldItem, Drawing newItem) {
            return oldItem.getId() == newItem.getId();
        }
    }

    public interface DrawingListener {
        void download(File picFile, File outputFile);

        void share(final String path);
    }

    public void setListener(DrawingListener iListener) {
        this.listener = iListener;
    }

    public DrawingListener getListener() {
        if (listener == null) {
            // Thrown when no listener is set, before the Download or Share action can proceed.
            throw new IllegalStateException("iListener1");
        }
        return listener;
    }

    @Override
    public DrawingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(LayoutIds.fragment_item, parent, false);
        return new DrawingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DrawingViewHolder holder, int position) {
        final Drawing item = getItem(position);
        // Each path is a prefix, then the relative path, then ".png"; a relative path of sketch1
        // gives the saved prefix followed by sketch1.png.
        fullPath = AdManager.INSTANCE.getSavedDrawingFilesPathPrefix() + item.getRelativePath() + ".png";
        downloadPath = AdManager.INSTANCE.getDownloadedImagesPathPrefix() + item.getRelativePath() + ".png";
        // ImageView skips a URI equal to the one it already holds, so clearing it first forces the
        // file to be read again and drops the recycled row's old image.
        holder.getImageView().setImageURI(null);
        try {
            holder.getImageView().setImageURI(Uri.parse(fullPath));
        } catch (NullPointerException npe) {
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The paths are rebuilt from this row's item at click time, because later binds
                // overwrite the shared static fields; the action listeners read the stored values
                // when they run.
                paths.setFullPath(AdManager.INSTANCE.getSavedDrawingFilesPathPrefix() + item.getRelativePath() + ".png");
                paths.setDownloadPath(AdManager.INSTANCE.getDownloadedImagesPathPrefix() + item.getRelativePath() + ".png");
                final Context context = view.getContext();
                d.a.a.a.k dialog = new d.a.a.a.k(context);
                dialog.c(d.a.a.a.o.ALERT);
                dialog.a("Show", -1, -1, d.a.a.a.n.POSITIVE, d.a.a.a.l.JUSTIFIED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showImage(view.getContext(), paths.getFullPath());
                    }
                });
                dialog.a("Download", -1, -1, d.a.a.a.n.POSITIVE, d.a.a.a.l.JUSTIFIED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getListener().download(new File(paths.getFullPath()), new File(paths.getDownloadPath()));
                        dialogInterface.dismiss();
                    }
                });
                dialog.a("Share", -1, -1, d.a.a.a.n.POSITIVE, d.a.a.a.l.JUSTIFIED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final File downloadedFile = new File(paths.getDownloadPath());
                        // The file is downloaded first only when it is not already present.
                        // Sharing uses the download path, once the copy is there.
                        if (!downloadedFile.exists())
                            getListener().download(new File(paths.getFullPath()), downloadedFile);
                        // This exists() check runs after the download call, so share is skipped
                        // when the copy is still not on disk.
                        if (downloadedFile.exists())
                            getListener().share(paths.getDownloadPath());
                        dialogInterface.dismiss();
                    }
                });
                dialog.d();
            }
        });
    }

    /**
     * Opens a title-less dialog showing the image at fullPath; a NullPointerException while
     * loading shows a short error toast, and the dialog still opens.
     */
    public void showImage(Context context, String fullPath) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.custom_dialog);
        ImageView imageView = dialog.findViewById(IdResources.imageview);
        imageView.setImageURI(null);
        try {
            imageView.setImageURI(Uri.parse(fullPath));
        } catch (NullPointerException npe) {
            Toast.makeText(context, "Error - 177", Toast.LENGTH_SHORT).show();
        }
        dialog.show();
    }

    public static final class DrawingViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public DrawingViewHolder(View view) {
            super(view);
            imageView = view.findViewById(IdResources.imageViewDrawing);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    public static final class DrawingPaths {
        /**
         * Both getters throw IllegalStateException while the matching static field is still null,
         * that is, before any row has been bound or clicked.
         */
        public String getDownloadPath() {
            if (downloadPath == null) {
                throw new IllegalStateException("downloadPath");
            }
            return downloadPath;
        }

        public void setDownloadPath(String s) {
            downloadPath = s;
        }

        public String getFullPath() {
            if (fullPath == null) {
                throw new IllegalStateException("fullPath");
            }
            return fullPath;
        }

        public void setFullPath(String s) {
            fullPath = s;
        }
    }
}
