// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): no ad service is
// reached here, so there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
