/*
 * Configures the Koin module used at startup by registering three factory definitions in the root
 * scope: DrawingDao from DatabaseDefinition, DrawingRepository from RepositoryDefinition, and
 * DrawingViewModel from ViewModelDefinition. Koin calls invoke with the Module, which forwards to
 * configure and returns Unit. Because each is Kind.Factory, every lookup runs its definition
 * again, so each repository request builds a new repository around the database's one cached DAO.
 */
package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingDao;
import com.torvevia.drawinglib.db.DrawingRepository;

import app.drawing.ui.DrawingViewModel;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

final class AppModule extends Lambda implements Function1 {
   public static final AppModule instance;

   public final void configure(Module $receiver) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      DatabaseDefinition databaseDefinition = DatabaseDefinition.instance;
      ScopeDefinition scope = $receiver.getRootScope();
      // Both flags false and no secondary types: the definition is not created eagerly, and save
      // with false does not override an existing definition.
      Options options = $receiver.makeOptions(false, false);
      List types = CollectionsKt.emptyList();
      scope.save(new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(DrawingDao.class), null, databaseDefinition, Kind.Factory, types, options, new Properties(), new Callbacks<>()), false);
      RepositoryDefinition repositoryDefinition = RepositoryDefinition.instance;
      ScopeDefinition scope1 = $receiver.getRootScope();
      Options options1 = $receiver.makeOptions(false, false);
      List types1 = CollectionsKt.emptyList();
      scope1.save(
              new BeanDefinition<>(scope1, Reflection.getOrCreateKotlinClass(DrawingRepository.class), null, repositoryDefinition, Kind.Factory, types1, options1,
              new Properties(), new Callbacks<>()), false);
      ViewModelDefinition viewModelDefinition = ViewModelDefinition.instance;
      ScopeDefinition scope2 = $receiver.getRootScope();
      Options options2 = $receiver.makeOptions(false, false);
      List types2 = CollectionsKt.emptyList();
      BeanDefinition viewModelBean = new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(DrawingViewModel.class), null, viewModelDefinition, Kind.Factory, types2, options2, new Properties(), new Callbacks<>());
      scope2.save(viewModelBean, false);
      // Marks the bean as a view model so Koin's Android view-model lookup can provide it.
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(viewModelBean);
   }

   @Override
   public Object invoke(Object module) {
      this.configure((Module)module);
      return Unit.INSTANCE;
   }

   AppModule() {
      super(1);
   }

   static {
      instance = new AppModule();
   }
}
