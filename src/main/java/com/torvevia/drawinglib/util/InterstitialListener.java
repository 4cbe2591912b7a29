package com.torvevia.drawinglib.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the ad it was created for; every callback except onAdClosed does nothing.
 */
public final class InterstitialListener extends AdListener {
   final InterstitialAd ad;

   public void onAdFailedToLoad(int i) {
   }

   public void onAdLeftApplication() {
   }

   public void onAdLoaded() {
   }

   public void onAdOpened() {
   }

   // Requests a new ad for the same interstitial.
   public void onAdClosed() {
      this.ad.loadAd((new AdRequest.Builder()).build());
   }

   InterstitialListener(InterstitialAd ad) {
      super();
      this.ad = ad;
   }
}
