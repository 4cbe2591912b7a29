package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingRepository;

import app.drawing.ui.DrawingViewModel;

import g.c0.c.p;
import g.c0.d.i_2;
import g.c0.d.j_2;
import g.c0.d.o;

final class ViewModelDefinition extends j_2<DrawingViewModel> implements p<j.a.c.m.a, j.a.c.j.a, DrawingViewModel> {
   public static final ViewModelDefinition instance;

   @Override
   public final DrawingViewModel z(j.a.c.m.a $receiver, j.a.c.j.a it) {
      i_2.e($receiver, "$receiver");
      i_2.e(it, "it");
      // Builds a new view model on each lookup, wrapping a repository resolved from the container,
      // which is itself new each time.
      return new DrawingViewModel((DrawingRepository)$receiver.g(o.a(DrawingRepository.class), null, null));
   }

   ViewModelDefinition() {
      super(2);
   }

   static {
      ViewModelDefinition definition = new ViewModelDefinition();
      instance = definition;
   }
}
