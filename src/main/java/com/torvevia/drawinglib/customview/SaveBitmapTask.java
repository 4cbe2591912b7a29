/*
 * Main-looper task that stores a stroke's patch bitmap in the shared BitmapCache under the
 * record's id, where undo and redo later look it up.
 */
package com.torvevia.drawinglib.customview;

import android.graphics.Bitmap;

import app.drawing.core.cache.BitmapCache;

final class SaveBitmapTask implements Runnable {
    final DrawingView.StrokeRecord record;
    final Bitmap bitmap;

    SaveBitmapTask(DrawingView.StrokeRecord record, Bitmap bitmap) {
        this.record = record;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        BitmapCache cache = BitmapCache.AdManagerProvider.getInstance();
        cache.putBitmap(record.getId(), bitmap);
    }
}
