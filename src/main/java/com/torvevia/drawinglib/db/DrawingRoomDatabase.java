/*
 * Declares the Room database holding drawings and hands out one shared instance of it. getDatabase
 * reads the volatile instance field, and only when that is null does it take the companion's lock,
 * check again and build the database named drawing_database from the application context, so
 * concurrent first calls build it once. Subclasses supply drawingDao.
 */
package com.torvevia.drawinglib.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DrawingRoomDatabase extends RoomDatabase {
   public abstract DrawingDao drawingDao();

   public DrawingRoomDatabase() {
      super();
   }

   public static final DrawingRoomDatabase.Companion companion = new DrawingRoomDatabase.Companion(null);
   /**
    * Volatile so a thread reading it outside the lock sees a fully published database.
    */
   private static volatile DrawingRoomDatabase instance;

   public static final DrawingRoomDatabase getInstance() {
      return instance;
   }

   public static final void setInstance(DrawingRoomDatabase database) {
      instance = database;
   }

   public static final class Companion {
      private final DrawingRoomDatabase buildDatabase(Context context) {
         RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), DrawingRoomDatabase.class, "drawing_database").build();
         Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(ctx\u2026                 .build()");
         return (DrawingRoomDatabase)database;
      }

      public final DrawingRoomDatabase getDatabase(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         DrawingRoomDatabase database = DrawingRoomDatabase.getInstance();
         if (database == null) {
            synchronized(this) {
               // Second read inside the lock: a thread that waited here sees the instance set by
               // the thread that held the lock and skips building.
               database = DrawingRoomDatabase.getInstance();
               if (database == null) {
                  database = DrawingRoomDatabase.companion.buildDatabase(context);
                  DrawingRoomDatabase.setInstance(database);
               }
            }
         }

         return database;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
