package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingDao;
import com.torvevia.drawinglib.db.DrawingRepository;

import app.drawing.ui.DrawingViewModel;

import j.a.c.e.d_2;
import j.a.c.e.e_2;
import j.a.c.e.f_2;
import j.a.c.m.c_2;

import g.c0.c.l;
import g.c0.d.i_2;
import g.c0.d.j_2;
import g.c0.d.o;
import g.v;
import g.x.h_2;

import java.util.List;

final class AppModule extends j_2 implements l {
   public static final AppModule instance;

   /**
    * Registers three factory definitions with no qualifier. DrawingDao comes from the shared
    * database, DrawingRepository needs DrawingDao, and DrawingViewModel needs DrawingRepository.
    */
   public final void configure(j.a.c.i.a $receiver) {
      i_2.e($receiver, "$receiver");
      DatabaseDefinition databaseDefinition = DatabaseDefinition.instance;
      d_2 definitions = d_2.a;
      c_2 scope = $receiver.b();
      f_2 options = j.a.c.i.a.e($receiver, false, false, 2, null);
      List types = h_2.d();
      c_2.g(scope, new j.a.c.e.a<>(scope, o.a(DrawingDao.class), null, databaseDefinition, e_2.Factory, types, options, null, null, 384, null), false,
              2, null);
      RepositoryDefinition repositoryDefinition = RepositoryDefinition.instance;
      d_2 definitions1 = d_2.a;
      c_2 scope1 = $receiver.b();
      f_2 options1 = j.a.c.i.a.e($receiver, false, false, 2, null);
      List types1 = h_2.d();
      c_2.g(scope1,
              new j.a.c.e.a<>(scope1, o.a(DrawingRepository.class), null, repositoryDefinition, e_2.Factory, types1, options1,
              null, null, 384, null), false, 2, null);
      ViewModelDefinition viewModelDefinition = ViewModelDefinition.instance;
      d_2 definitions2 = d_2.a;
      c_2 scope2 = $receiver.b();
      f_2 options2 = j.a.c.i.a.e($receiver, false, false, 2, null);
      List types2 = h_2.d();
      j.a.c.e.a viewModelBean = new j.a.c.e.a<>(scope2, o.a(DrawingViewModel.class), null, viewModelDefinition, e_2.Factory, types2, options2, null, null,
              384, null);
      c_2.g(scope2, viewModelBean, false, 2, null);
      // Only the view-model definition is kept in a variable and passed to this further call after
      // registration.
      j.a.b.a.d.a.a(viewModelBean);
   }

   @Override
   public Object F(Object module) {
      this.configure((j.a.c.i.a)module);
      return v.a;
   }

   AppModule() {
      super(1);
   }

   static {
      AppModule module = new AppModule();
      instance = module;
   }
}
