package com.torvevia.colorpalette.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torvevia.colorpalette.config.BaseConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ContextKt {
    /**
     * Builds a new BaseConfig on every call, so values are read from preferences at call time, not
     * cached.
     */
    public static final BaseConfig getBaseConfig(Context baseConfig) {
        Intrinsics.checkNotNullParameter(baseConfig, "$this$baseConfig");
        return BaseConfig.Companion.create(baseConfig);
    }

    public static final SharedPreferences getSharedPrefs(Context sharedPrefs) {
        Intrinsics.checkNotNullParameter(sharedPrefs, "$this$getSharedPrefs");
        // Mode 0 is MODE_PRIVATE; all BaseConfig values live in the file named "Prefs".
        return sharedPrefs.getSharedPreferences("Prefs", 0);
    }

    public static final boolean isMainThread() {
        // myLooper() is null on a thread without a Looper.
        return Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
    }

    public static final boolean isRTLLayout(Context isRTLLayout) {
        Intrinsics.checkNotNullParameter(isRTLLayout, "$this$isRTLLayout");
        Resources resources = isRTLLayout.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Configuration configuration = resources.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
        // 1 is View.LAYOUT_DIRECTION_RTL.
        return configuration.getLayoutDirection() == 1;
    }

    public static void toastDefault$default(Context receiver, int id, int duration, int i, Object obj) {
        // Bit 2 of the mask marks duration as omitted; it then becomes 0, Toast.LENGTH_SHORT. obj
        // is ignored.
        if ((i & 2) != 0) {
            duration = 0;
        }
        toast(receiver, id, duration);
    }

    public static final void showToast(Context context, String msg, int duration) {
        showToastIfAlive(context, msg, duration);
    }

    /**
     * Activities that are finishing or destroyed get no toast; any other Context always gets one.
     */
    private static final void showToastIfAlive(Context receiver, String msg, int duration) {
        if (receiver instanceof Activity) {
            Activity activity = (Activity) receiver;
            if (!activity.isFinishing()) {
                if (!activity.isDestroyed()) {
                    Toast.makeText(receiver, msg, duration).show();
                    return;
                }
                return;
            }
            return;
        }
        Toast.makeText(receiver, msg, duration).show();
    }

    public static final void toast(Context toast, int id, int duration) {
        Intrinsics.checkNotNullParameter(toast, "$this$toast");
        String string = toast.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(id)");
        toastOnUiThread(toast, string, duration);
    }

    public static final void toastOnUiThread(final Context receiver, final String msg, final int duration) {
        Intrinsics.checkNotNullParameter(receiver, "$this$toast");
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            if (isMainThread()) {
                showToastIfAlive(receiver, msg, duration);
            } else {
                // Off the main thread the toast is posted to the main looper, and the liveness
                // check runs only when the post executes, by which time the activity may have
                // ended.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        ContextKt.showToast(receiver, msg, duration);
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
