package app.drawing.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps DrawingView's undo patches by record id. pause() writes the patches held in memory as PNGs
 * to a folder in the cache dir and frees them; getBitmap reads a patch back from there when memory
 * does not hold it.
 */
public final class BitmapCache {
    private static final BitmapCache instance = new BitmapCache();
    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private File folder;

    public static void init(Context context) {
        instance.folder = new File(context.getCacheDir(), "bitmaps");
        instance.folder.mkdirs();
    }

    public static BitmapCache get() {
        return instance;
    }

    public static final class AdManagerProvider {
        public static BitmapCache getInstance() {
            return instance;
        }
    }

    public void putBitmap(String id, Bitmap bitmap) {
        bitmaps.put(id, bitmap);
    }

    /**
     * Null when the id was never stored.
     */
    public Bitmap getBitmap(String id) {
        Bitmap bitmap = bitmaps.get(id);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(new File(folder, id + ".png").getPath());
            if (bitmap != null) {
                bitmaps.put(id, bitmap);
            }
        }
        return bitmap;
    }

    public void pause() throws IOException {
        for (Map.Entry<String, Bitmap> entry : bitmaps.entrySet()) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, entry.getKey() + ".png"))) {
                entry.getValue().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            entry.getValue().recycle();
        }
        bitmaps.clear();
    }
}
