// Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): a plain banner view for
// layouts that shows no ad; it keeps the last request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    private AdRequest adRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        adRequest = request;
    }

    /** The request last passed to loadAd, or null before any. */
    public AdRequest getAdRequest() {
        return adRequest;
    }
}
