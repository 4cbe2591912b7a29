/*
 * Reads and writes colour settings as ints in the shared preferences file that
 * ContextKt.getSharedPrefs returns. When a key has never been written, the getters fall back to
 * colour resources, and the stored Context is kept only to resolve those fallbacks. Instances come
 * from the constructor or Companion.create.
 */
package com.torvevia.colorpalette.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvevia.colorpalette.R;
import com.torvevia.colorpalette.util.ContextKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BaseConfig {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Fetched once in the constructor, and every getter and setter goes through it.
     */
    private final SharedPreferences prefs;

    public BaseConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.prefs = ContextKt.getSharedPrefs(context);
    }

    public final int getBackgroundColor() {
        // The fallback is looked up on each call, so with nothing stored it follows the current
        // resource configuration.
        return this.prefs.getInt("background_color", this.context.getResources().getColor(R.color.default_background_color));
    }

    public final int getTextColor() {
        return this.prefs.getInt("text_color", this.context.getResources().getColor(R.color.default_text_color));
    }

    public final void setCustomPrimaryColor(int color) {
        this.prefs.edit().putInt("custom_primary_color", color).apply();
    }

    public final int getPrimaryColor() {
        return this.prefs.getInt("primary_color_2", this.context.getResources().getColor(R.color.md_red));
    }

    public final int getColor() {
        return this.prefs.getInt("color", this.context.getResources().getColor(R.color.md_red));
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getColor() right after this returns the new value.
     */
    public final void setColor(int color) {
        this.prefs.edit().putInt("color", color).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BaseConfig create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new BaseConfig(context);
        }
    }
}
