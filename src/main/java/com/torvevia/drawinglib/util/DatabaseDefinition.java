package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingDao;
import com.torvevia.drawinglib.db.DrawingRoomDatabase;

import g.c0.c.p;
import g.c0.d.i_2;
import g.c0.d.j_2;

final class DatabaseDefinition extends j_2<DrawingDao> implements p<j.a.c.m.a, j.a.c.j.a, DrawingDao> {
   public static final DatabaseDefinition instance;

   @Override
   public final DrawingDao z(j.a.c.m.a $receiver, j.a.c.j.a it) {
      i_2.e($receiver, "$receiver");
      i_2.e(it, "it");
      // Every lookup goes through getDatabase, so even though DrawingDao is registered as a
      // factory, all DAOs come from the one shared database.
      return DrawingRoomDatabase.companion.getDatabase(j.a.a.b.b.b_2.a($receiver)).drawingDao();
   }

   DatabaseDefinition() {
      super(2);
   }

   static {
      DatabaseDefinition definition = new DatabaseDefinition();
      instance = definition;
   }
}
