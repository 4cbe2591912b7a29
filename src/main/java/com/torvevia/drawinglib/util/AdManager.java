package com.torvevia.drawinglib.util;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.k;

import app.resources2.StringResources;

import g.c0.d.i_2;

public final class AdManager {
   /**
    * Exposed only through getMaxDrawings; nothing in this class enforces the limit.
    */
   private static final int MAX_DRAWINGS = 200;
   public static k interstitialAd;
   public static String savedDrawingFilesPathPrefix;
   public static String downloadedImagesPathPrefix;
   public static final AdManager INSTANCE;

   public final int getMaxDrawings() {
      return MAX_DRAWINGS;
   }

   /**
    * Throws until DrawingApplication.onCreate has set the prefix; it never returns null.
    */
   public final String getSavedDrawingFilesPathPrefix() {
      String prefix = savedDrawingFilesPathPrefix;
      if (prefix == null) {
         i_2.p("savedDrawingFilesPathPrefix");
         throw null;
      }

      return prefix;
   }

   public final void setSavedDrawingFilesPathPrefix(String prefix) {
      i_2.e(prefix, "<set-?>");
      savedDrawingFilesPathPrefix = prefix;
   }

   /**
    * Throws until DrawingApplication.onCreate has set the prefix; it never returns null.
    */
   public final String getDownloadedImagesPathPrefix() {
      String prefix = downloadedImagesPathPrefix;
      if (prefix == null) {
         i_2.p("downloadedImagesPathPrefix");
         throw null;
      }

      return prefix;
   }

   public final void setDownloadedImagesPathPrefix(String prefix) {
      i_2.e(prefix, "<set-?>");
      downloadedImagesPathPrefix = prefix;
   }

   /**
    * Each call replaces interstitialAd with a new ad object, and the listener receives that same
    * object.
    */
   public final void loadInterstitialAd() {
      k ad;
      (ad = new k(DrawingApplication.companion.getAppContext())).f(DrawingApplication.companion.getAppContext().getString(StringResources.ads_interstitial_id));
      ad.c((new e_2.a()).d());
      ad.d(new InterstitialListener(ad));
      interstitialAd = ad;
   }

   public final void setAdUnitId(String adUnitId) {
   }

   /**
    * Throws if loadInterstitialAd has never run; otherwise calls i() only when b() returns true.
    */
   public final void showInterstitialAd() {
      k ad = interstitialAd;
      if (ad == null) {
         i_2.p("iad");
         throw null;
      }

      if (ad != null) {
         if (ad == null) {
            i_2.p("iad");
            throw null;
         }

         if (ad.b()) {
            k currentAd = interstitialAd;
            if (currentAd == null) {
               i_2.p("iad");
               throw null;
            }

            currentAd.i();
         }
      }

   }

   private AdManager() {
   }

   static {
      AdManager manager = new AdManager();
      INSTANCE = manager;
   }
}
