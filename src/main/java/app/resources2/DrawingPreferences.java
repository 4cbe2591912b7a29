package app.resources2;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvevia.colorpalette.util.ContextKt;

/**
 * The one instance over the "Prefs" file, where BaseConfig stores with apply().
 */
public final class DrawingPreferences {
    private static DrawingPreferences instance;
    private final SharedPreferences prefs;

    private DrawingPreferences(Context context) {
        prefs = ContextKt.getSharedPrefs(context);
    }

    public static DrawingPreferences get(Context context) {
        if (instance == null) {
            instance = new DrawingPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Writes the file now; commit() also waits for earlier apply() writes.
     */
    public void save() {
        prefs.edit().commit();
    }
}
