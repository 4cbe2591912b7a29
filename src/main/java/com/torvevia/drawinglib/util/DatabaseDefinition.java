/*
 * Koin definition that produces the DrawingDao. It reads the Android context registered in
 * DrawingApplication.onCreate from the scope and gets the shared database through getDatabase,
 * which builds it only on first use. It then returns that database's DAO, which is itself created
 * once and cached.
 */
package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingDao;
import com.torvevia.drawinglib.db.DrawingRoomDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DatabaseDefinition extends Lambda<DrawingDao> implements Function2<Scope, DefinitionParameters, DrawingDao> {
   public static final DatabaseDefinition instance;

   @Override
   public final DrawingDao invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return DrawingRoomDatabase.companion.getDatabase(org.koin.android.ext.koin.ModuleExtKt.androidContext($receiver)).drawingDao();
   }

   DatabaseDefinition() {
      super(2);
   }

   static {
      instance = new DatabaseDefinition();
   }
}
