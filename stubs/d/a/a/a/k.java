// Stand-in for the CF alert dialog library's builder (kept under its shrunk name d.a.a.a.k).
// d() shows an appcompat AlertDialog that lists the added buttons, in the order added; a click on
// one calls its listener with the dialog and leaves closing the dialog to that listener. The only
// style is ALERT, and the buttons keep the theme's look (callers pass -1, the default, for the
// colours).
package d.a.a.a;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public final class k {
    private final Context context;
    private final List<String> texts = new ArrayList<>();
    private final List<DialogInterface.OnClickListener> listeners = new ArrayList<>();

    public k(Context context) {
        this.context = context;
    }

    public k c(o style) {
        return this;
    }

    public k a(String text, int textColor, int backgroundColor, n type, l gravity, DialogInterface.OnClickListener listener) {
        texts.add(text);
        listeners.add(listener);
        return this;
    }

    public AlertDialog d() {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(texts.toArray(new CharSequence[0]), null)
                .create();
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listeners.get(position).onClick(dialog, position);
            }
        });
        dialog.show();
        return dialog;
    }
}
