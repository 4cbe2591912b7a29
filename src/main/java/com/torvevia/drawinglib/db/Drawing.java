/*
 * Holds one stored drawing: a non-null relative path fixed at construction and a mutable integer
 * id, which is 0 until set, for example by the DAO from the stored key.
 */
package com.torvevia.drawinglib.db;

import kotlin.jvm.internal.Intrinsics;

public final class Drawing {
   private int id;
   private final String relativePath;

   public final int getId() {
      return this.id;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final String getRelativePath() {
      return this.relativePath;
   }

   public Drawing(String relativePath) {
      Intrinsics.checkNotNullParameter(relativePath, "relativePath");
      this.relativePath = relativePath;
   }
}
