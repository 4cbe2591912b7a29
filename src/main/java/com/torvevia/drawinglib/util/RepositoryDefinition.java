/*
 * Koin definition that produces a DrawingRepository. It resolves a DrawingDao from the same scope
 * with no qualifier or parameters, which runs DatabaseDefinition and returns the shared database's
 * DAO. It wraps that DAO in a new repository, so each factory lookup yields a fresh repository
 * over one DAO.
 */
package com.torvevia.drawinglib.util;

import com.torvevia.drawinglib.db.DrawingDao;
import com.torvevia.drawinglib.db.DrawingRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RepositoryDefinition extends Lambda<DrawingRepository> implements Function2<Scope, DefinitionParameters, DrawingRepository> {
   public static final RepositoryDefinition instance;

   @Override
   public final DrawingRepository invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      return new DrawingRepository((DrawingDao)$receiver.get(Reflection.getOrCreateKotlinClass(DrawingDao.class), null, null));
   }

   RepositoryDefinition() {
      super(2);
   }

   static {
      instance = new RepositoryDefinition();
   }
}
