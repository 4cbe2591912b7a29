package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingDao;
import com.torvevia.drawinglib.db.DrawingRepository;

import g.c0.c.p;
import g.c0.d.i_2;
import g.c0.d.j_2;
import g.c0.d.o;

final class RepositoryDefinition extends j_2<DrawingRepository> implements p<j.a.c.m.a, j.a.c.j.a, DrawingRepository> {
   public static final RepositoryDefinition instance;

   @Override
   public final DrawingRepository z(j.a.c.m.a $receiver, j.a.c.j.a it) {
      i_2.e($receiver, "$receiver");
      i_2.e(it, "it");
      // Builds a new repository on each lookup, wrapping the DrawingDao resolved from the same
      // container.
      return new DrawingRepository((DrawingDao)$receiver.g(o.a(DrawingDao.class), null, null));
   }

   RepositoryDefinition() {
      super(2);
   }

   static {
      RepositoryDefinition definition = new RepositoryDefinition();
      instance = definition;
   }
}
