/*
 * Holds process-wide settings as static fields behind a single INSTANCE: a drawing limit of 200,
 * two directory prefixes and the current interstitial ad. Both prefixes must be set before their
 * getters run, which DrawingApplication.onCreate does at startup. loadInterstitialAd must run
 * before showInterstitialAd.
 */
package com.torvevia.drawinglib.util;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.resources2.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class AdManager {
   private static final int MAX_DRAWINGS = 200;
   public static InterstitialAd interstitialAd;
   public static String savedDrawingFilesPathPrefix;
   public static String downloadedImagesPathPrefix;
   public static final AdManager INSTANCE;

   public final int getMaxDrawings() {
      return MAX_DRAWINGS;
   }

   public final String getSavedDrawingFilesPathPrefix() {
      String prefix = savedDrawingFilesPathPrefix;
      // A prefix that was never set is null here, and the getter throws an uninitialized-property
      // error instead of returning null.
      if (prefix == null) {
         Intrinsics.throwUninitializedPropertyAccessException("savedDrawingFilesPathPrefix");
         throw null;
      }

      return prefix;
   }

   public final void setSavedDrawingFilesPathPrefix(String prefix) {
      Intrinsics.checkNotNullParameter(prefix, "<set-?>");
      savedDrawingFilesPathPrefix = prefix;
   }

   public final String getDownloadedImagesPathPrefix() {
      String prefix = downloadedImagesPathPrefix;
      if (prefix == null) {
         Intrinsics.throwUninitializedPropertyAccessException("downloadedImagesPathPrefix");
         throw null;
      }

      return prefix;
   }

   public final void setDownloadedImagesPathPrefix(String prefix) {
      Intrinsics.checkNotNullParameter(prefix, "<set-?>");
      downloadedImagesPathPrefix = prefix;
   }

   public final void loadInterstitialAd() {
      // Needs DrawingApplication to have been constructed, since getAppContext throws while its
      // instance is unset; the ad unit id comes from a string resource.
      InterstitialAd ad = new InterstitialAd(DrawingApplication.companion.getAppContext());
      ad.setAdUnitId(DrawingApplication.companion.getAppContext().getString(StringResources.ads_interstitial_id));
      ad.loadAd(new AdRequest.Builder().build());
      // The listener reloads this same ad after each close, so a later show can find a loaded ad.
      ad.setAdListener(new InterstitialListener(ad));
      interstitialAd = ad;
   }

   public final void setAdUnitId(String adUnitId) {
   }

   /**
    * Throws if loadInterstitialAd has never run; otherwise calls show() only if isLoaded() is true.
    */
   public final void showInterstitialAd() {
      InterstitialAd ad = interstitialAd;
      if (ad == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iad");
         throw null;
      }

      if (ad.isLoaded()) {
         ad.show();
      }
   }

   private AdManager() {
   }

   static {
      INSTANCE = new AdManager();
   }
}
