/*
 * Context helpers for preferences, main-thread and layout-direction checks, and toasts. A toast
 * request goes from toastDefault$default or toast, which resolves a string resource, into
 * toastOnUiThread. On the main thread that shows the toast directly; elsewhere it posts a Runnable
 * to the main Looper that reaches showToastIfAlive through showToast. showToastIfAlive is the one
 * place a Toast is built, and it drops the request when the receiver is an Activity that is
 * finishing or destroyed.
 */
package com.torvevia.colorpalette.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.torvevia.colorpalette.config.BaseConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ContextKt {
    /**
     * Builds a new BaseConfig on every call and caches nothing, so a caller that reads several
     * values can keep the returned object.
     */
    public static final BaseConfig getBaseConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$baseConfig");
        return BaseConfig.Companion.create(context);
    }

    public static final SharedPreferences getSharedPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$getSharedPrefs");
        // All BaseConfig values live in the file named "Prefs".
        return context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    /**
     * Looper.myLooper() is null on a thread without a Looper, so such a thread counts as not main.
     */
    public static final boolean isMainThread() {
        return Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
    }

    public static final boolean isRTLLayout(Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$isRTLLayout");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Configuration configuration = resources.getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void toastDefault$default(Context receiver, int id, int duration, int mask, Object obj) {
        // Bit 2 of the mask marks duration as omitted; it then becomes Toast.LENGTH_SHORT. obj
        // is ignored.
        if ((mask & 2) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        toast(receiver, id, duration);
    }

    public static final void showToast(Context context, String msg, int duration) {
        showToastIfAlive(context, msg, duration);
    }

    /**
     * Only Activity receivers are screened; any other Context, such as the application, always
     * gets its toast.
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

    public static final void toast(Context context, int id, int duration) {
        Intrinsics.checkNotNullParameter(context, "$this$toast");
        // Resolved on the calling thread, outside toastOnUiThread's try, so a bad id throws to the
        // caller.
        String string = context.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(id)");
        toastOnUiThread(context, string, duration);
    }

    public static final void toastOnUiThread(final Context receiver, final String msg, final int duration) {
        Intrinsics.checkNotNullParameter(receiver, "$this$toast");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The empty catch swallows any exception from showing the toast or posting to the main
        // Looper, so such failures pass silently.
        try {
            if (isMainThread()) {
                showToastIfAlive(receiver, msg, duration);
            } else {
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
