package com.torvevia.drawinglib.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.appcompat.app.e_2;

import app.resources2.StringResources;

import g.c0.c.l;
import g.c0.d.g_2;
import g.c0.d.i_2;
import g.c0.d.j_2;
import g.v;

import j.a.c.b_2;

import java.io.File;

public final class DrawingApplication extends Application {
   /**
    * Set in the constructor, so it is non-null from the moment the framework creates the
    * application, before onCreate runs.
    */
   public static DrawingApplication instance;
   public static final DrawingApplication.Companion companion = new DrawingApplication.Companion((g_2)null);
   private final j.a.c.i.a koin = j.a.d.a.b(false, false, AppModule.instance, 3, (Object)null);

   public static final DrawingApplication getInstance() {
      return instance;
   }

   public static final j.a.c.i.a getKoin(DrawingApplication application) {
      return application.koin;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      e_2.A(true);
      // Registers the application context and the app module at startup.
      final class KoinStartup extends j_2 implements l {
         KoinStartup() {
            super(1);
         }

         @Override
         public Object F(Object o) {
            configure((b_2) o);
            return v.a;
         }

         public final void configure(b_2 $receiver) {
            i_2.e($receiver, "$receiver");
            Context applicationContext = DrawingApplication.this.getApplicationContext();
            i_2.d(applicationContext, "applicationContext");
            j.a.a.b.b.a.a($receiver, applicationContext);
            $receiver.g(DrawingApplication.getKoin(DrawingApplication.this));
         }
      }
      j.a.c.d.a.b(null, new KoinStartup(), 1, null);
      AdManager adManager = AdManager.INSTANCE;
      Context applicationContext = getApplicationContext();
      i_2.d(applicationContext, "applicationContext");
      File filesDir = applicationContext.getFilesDir();
      i_2.d(filesDir, "applicationContext.filesDir");
      String absolutePath = filesDir.getAbsolutePath();
      String separator = File.separator;
      Context applicationContext1 = getApplicationContext();
      i_2.d(applicationContext1, "applicationContext");
      // Trailing separator lets callers append just a file name. With filesDir "/files" and a
      // drawings string of "Drawings", the prefix is "/files/Drawings/".
      adManager.setSavedDrawingFilesPathPrefix(absolutePath + separator + applicationContext1.getResources().getString(StringResources.drawings) + File.separator);
      // Downloaded images go to a "Drawings" folder in the shared public Pictures directory, also
      // ending with a separator.
      AdManager.INSTANCE.setDownloadedImagesPathPrefix(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
              .toString() + File.separator + "Drawings" + File.separator);
   }

   public DrawingApplication() {
      instance = this;
   }

   public static final class Companion {
      /**
       * Fails when no DrawingApplication has been constructed yet; it never returns null.
       */
      public final DrawingApplication requireInstance() {
         DrawingApplication application = DrawingApplication.getInstance();
         if (application == null) {
            i_2.p("instance");
            throw null;
         }

         return application;
      }

      /**
       * Always the application context, never an activity's.
       */
      public final Context getAppContext() {
         Context applicationContext = this.requireInstance().getApplicationContext();
         i_2.d(applicationContext, "instance.applicationContext");
         return applicationContext;
      }

      private Companion() {
      }

      public Companion(g_2 $constructor_marker) {
         this();
      }
   }
}
