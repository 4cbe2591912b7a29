package com.torvevia.drawinglib.util;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.k;

/**
 * Holds the ad it was created for; every callback except f does nothing.
 */
public final class InterstitialListener extends c_2 {
   final k ad;

   public void g(int i) {
   }

   public void j() {
   }

   public void k() {
   }

   public void l() {
   }

   // Requests a new ad for the same interstitial.
   public void f() {
      this.ad.c((new e_2.a()).d());
   }

   InterstitialListener(k ad) {
      super();
      this.ad = ad;
   }
}
