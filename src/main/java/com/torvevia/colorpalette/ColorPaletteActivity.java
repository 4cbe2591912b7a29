/*
 * Shows the user's saved color and lets them change it. onCreate reads the stored color from the
 * base config into selectedColor and wires the button to open a ColorPickerDialog seeded with that
 * color. The dialog reports back through a two-argument callback. A confirmed pick goes through
 * applySelectedColor, which updates the hex label, the swatch background, the field and the stored
 * config together.
 */
package com.torvevia.colorpalette;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevia.colorpalette.callback.ColorPickerDialog;
import com.torvevia.colorpalette.util.ColorHexFormatter;
import com.torvevia.colorpalette.util.ContextKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.HashMap;

public final class ColorPaletteActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Looks each id up once and keeps the result in a lazily created map. An id whose lookup gave
     * null is stored as null, so it is looked up again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View)this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, or the button lookup finds no
        // view.
        this.setContentView(LayoutIds.activity_color_palette);
        this.selectedColor = ContextKt.getBaseConfig(this).getColor();
        ((Button)this.findCachedView(ViewIds.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ColorPaletteActivity.onPickClick(ColorPaletteActivity.this);
            }
        });
    }

    private final void showColorPicker() {
        // Two-argument callback invoked by the dialog with (selected, color)
        final class PickedCallback extends Lambda implements Function2 {
            PickedCallback() {
                // Arity 2 matches the two arguments the dialog passes to invoke.
                super(2);
            }

            public final void onPicked(boolean selected, int color) {
                // The picker reference is cleared first, on both outcomes. When selected is false,
                // the previous color and the stored config stay as they were.
                ColorPaletteActivity.clearPicker(ColorPaletteActivity.this, null);
                if (selected) {
                    ColorPaletteActivity.onColorPicked(ColorPaletteActivity.this, color);
                }

            }

            @Override
            public Object invoke(Object selectedArg, Object colorArg) {
                this.onPicked((Boolean) selectedArg, ((Number) colorArg).intValue());
                return Unit.INSTANCE;
            }
        }
        new ColorPickerDialog(this, this.selectedColor, new PickedCallback());
    }

    private final void applySelectedColor(int c) {
        TextView hex_code = (TextView) this.findCachedView(ViewIds.hex_code);
        Intrinsics.checkNotNullExpressionValue(hex_code, "hex_code");
        hex_code.setText(this.getString(StringIds.selected_color) + ColorHexFormatter.toHex(c));
        ((LinearLayout) this.findCachedView(ViewIds.linearLayoutSelectedColor)).setBackgroundColor(c);
        // Assigns the field and persists the same value in one statement, so the next onCreate
        // starts from this color.
        ContextKt.getBaseConfig(this).setColor(this.selectedColor = c);
    }

    public ColorPaletteActivity() {
    }

    /**
     * These static entry points let the click listener and the callback reach private members
     * through the activity passed in.
     */
    public static final void onPickClick(ColorPaletteActivity activity) {
        activity.showColorPicker();
    }

    public static final void clearPicker(ColorPaletteActivity activity, ColorPickerDialog dialog) {
        activity.colorPicker = dialog;
    }

    public static final void onColorPicked(ColorPaletteActivity activity, int color) {
        activity.applySelectedColor(color);
    }

    private HashMap viewCache;
    private int selectedColor;
    private ColorPickerDialog colorPicker;
}
