/*
 * Application class that wires the app together when the process starts. Its constructor records
 * itself in a static field, which the companion's requireInstance and getAppContext read, so other
 * code can reach the application context. onCreate starts Koin with the application context and
 * the module built from AppModule. It then stores in AdManager the two directory prefixes that its
 * getters need before any use.
 */
package com.torvevia.drawinglib.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.appcompat.app.AppCompatDelegate;

import app.resources2.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.KoinApplication;
import org.koin.core.module.Module;

import java.io.File;

public final class DrawingApplication extends Application {
   public static DrawingApplication instance;
   public static final DrawingApplication.Companion companion = new DrawingApplication.Companion(null);
   /**
    * Built when the application object is constructed, so it exists before onCreate hands it to
    * Koin.
    */
   private final Module appModule = org.koin.dsl.ModuleKt.module(false, false, AppModule.instance);

   public static final DrawingApplication getInstance() {
      return instance;
   }

   public static final Module getAppModule(DrawingApplication application) {
      return application.appModule;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      // Registers the application context and the app module at startup.
      final class KoinStartup extends Lambda implements Function1 {
         KoinStartup() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            configure((KoinApplication) o);
            return Unit.INSTANCE;
         }

         public final void configure(KoinApplication $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Context applicationContext = DrawingApplication.this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // The context must be registered here because DatabaseDefinition reads it from the
            // scope to open the database.
            org.koin.android.ext.koin.KoinExtKt.androidContext($receiver, applicationContext);
            $receiver.modules(DrawingApplication.getAppModule(DrawingApplication.this));
         }
      }
      // Runs KoinStartup's configure on the new Koin application, registering the context and the
      // module together.
      org.koin.core.context.ContextFunctionsKt.startKoin(new org.koin.core.context.GlobalContext(), new KoinStartup());
      AdManager adManager = AdManager.INSTANCE;
      Context applicationContext = getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
      File filesDir = applicationContext.getFilesDir();
      Intrinsics.checkNotNullExpressionValue(filesDir, "applicationContext.filesDir");
      String absolutePath = filesDir.getAbsolutePath();
      String separator = File.separator;
      Context applicationContext1 = getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext1, "applicationContext");
      // With a files directory /data/files and a drawings string resource of Name, the prefix
      // becomes /data/files/Name/, ending in a separator so a file name can be appended directly.
      adManager.setSavedDrawingFilesPathPrefix(absolutePath + separator + applicationContext1.getResources().getString(StringResources.drawings) + File.separator);
      // Points at a Drawings folder under the shared public pictures directory, also ending in a
      // separator.
      AdManager.INSTANCE.setDownloadedImagesPathPrefix(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
              .toString() + File.separator + "Drawings" + File.separator);
   }

   public DrawingApplication() {
      // Sets the static instance as soon as Android constructs the application, before onCreate,
      // so requireInstance works from then on.
      instance = this;
   }

   public static final class Companion {
      public final DrawingApplication requireInstance() {
         DrawingApplication application = DrawingApplication.getInstance();
         // Throws an uninitialized-property error when no application has been constructed yet,
         // instead of returning null.
         if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
         }

         return application;
      }

      public final Context getAppContext() {
         Context applicationContext = this.requireInstance().getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(applicationContext, "instance.applicationContext");
         return applicationContext;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
