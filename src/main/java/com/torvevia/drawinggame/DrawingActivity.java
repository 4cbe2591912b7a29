/*
 * Full-screen host activity that puts DrawingFragment into R.id.frameLayout on first creation.
 * While that first back-stack entry is the only one, it diverts the back key to the d.c.a.a
 * builder instead of the default handling.
 */
package com.torvevia.drawinggame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.drawing.ui.DrawingFragment;

import d.c.a.a.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class DrawingActivity extends AppCompatActivity {
    public DrawingActivity() {
        // Passing the layout id lets the base activity set the content view during super.onCreate,
        // before the fragment transaction needs R.id.frameLayout.
        super(R.layout.activity_drawing);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // When getBackStackEntryCount() returns exactly 1, back is intercepted: the builder below is configured, run
        // via q(), and default handling is skipped.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            d.c.a.a.b_2.b_3 builder = new d.c.a.a.b_2.b_3(this);
            builder.A(getString(R.string.exit));
            builder.t(Color.parseColor("#E57373"));
            builder.v(getString(R.string.are_you_sure_to_exit));
            builder.x(getString(R.string.go_back));
            builder.y(Color.parseColor("#E57373"));
            builder.z(getString(R.string.close_application));
            builder.w(Color.parseColor("#E57373"));
            builder.s(d.c.a.a.a.POP);
            builder.r(true);
            builder.u(R.drawable.break_time, d_2.Visible);
            builder.b(new d.c.a.a.c_2() {
                @Override
                public final void a() {
                    DrawingActivity.this.getSupportFragmentManager().popBackStack();
                    // DrawingActivity.super calls AppCompatActivity's handler, not this override,
                    // so the count check does not run again.
                    DrawingActivity.super.onBackPressed();
                }
            });
            builder.a(NoOpCallback.INSTANCE);
            builder.q();
            return;
        }
        // Reached with 0 entries, or with 2 or more, where a fragment pushed on top is simply
        // popped.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only on a fresh start, because after recreation the FragmentManager restores the
        // fragment and back stack itself, and adding again would stack a duplicate.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, DrawingFragment.Companion.newInstance(), "DrawingFragment");
            // Putting the first fragment on the back stack makes the count 1, which is the case
            // onBackPressed checks for.
            transaction.addToBackStack("drawingFragment");
            transaction.commit();
        }
    }
}
