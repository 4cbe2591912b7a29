// Stand-in for the fancy alert dialog library (kept under its shrunk names: d.c.a.a.b_2 the
// dialog, b_2.b_3 its builder). q() shows an appcompat AlertDialog with the title, message, icon,
// background and button colours, the two buttons and cancellable flag set on the builder; each
// button click calls its callback and dismisses the dialog.
package d.c.a.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;

public final class b_2 {
    private b_2() {
    }

    public static final class b_3 {
        private final Activity activity;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private int backgroundColor;
        private int positiveBackgroundColor;
        private int negativeBackgroundColor;
        private a animation;
        private boolean cancelable;
        private int icon;
        private d_2 iconVisibility;
        private c_2 positiveCallback;
        private c_2 negativeCallback;

        public b_3(Activity activity) {
            this.activity = activity;
        }

        public b_3 A(String title) {
            this.title = title;
            return this;
        }

        public b_3 t(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public b_3 v(String message) {
            this.message = message;
            return this;
        }

        public b_3 x(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public b_3 y(int positiveBackgroundColor) {
            this.positiveBackgroundColor = positiveBackgroundColor;
            return this;
        }

        public b_3 z(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public b_3 w(int negativeBackgroundColor) {
            this.negativeBackgroundColor = negativeBackgroundColor;
            return this;
        }

        public b_3 s(a animation) {
            this.animation = animation;
            return this;
        }

        public b_3 r(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public b_3 u(int icon, d_2 visibility) {
            this.icon = icon;
            this.iconVisibility = visibility;
            return this;
        }

        public b_3 b(c_2 callback) {
            positiveCallback = callback;
            return this;
        }

        public b_3 a(c_2 callback) {
            negativeCallback = callback;
            return this;
        }

        public AlertDialog q() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveText, clickListener(positiveCallback))
                    .setNegativeButton(negativeText, clickListener(negativeCallback));
            if (iconVisibility == d_2.Visible) {
                builder.setIcon(icon);
            }
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            if (animation == a.POP) {
                dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(positiveBackgroundColor);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(negativeBackgroundColor);
            return dialog;
        }

        private static DialogInterface.OnClickListener clickListener(final c_2 callback) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.a();
                    }
                    dialog.dismiss();
                }
            };
        }
    }
}
