/*
 * Koin definition that produces a DrawingViewModel. It resolves a DrawingRepository from the same
 * scope with no qualifier or parameters, which runs RepositoryDefinition and so builds a new
 * repository around the shared DAO. That repository is passed to a new view model; AppModule
 * registers this definition as a factory marked as a view model.
 */
package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingRepository;

import app.drawing.ui.DrawingViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ViewModelDefinition extends Lambda<DrawingViewModel> implements Function2<Scope, DefinitionParameters, DrawingViewModel> {
   public static final ViewModelDefinition instance;

   @Override
   public final DrawingViewModel invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new DrawingViewModel((DrawingRepository)$receiver.get(Reflection.getOrCreateKotlinClass(DrawingRepository.class), null, null));
   }

   ViewModelDefinition() {
      super(2);
   }

   static {
      instance = new ViewModelDefinition();
   }
}
