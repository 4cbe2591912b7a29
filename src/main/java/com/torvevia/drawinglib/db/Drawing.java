package com.torvevia.drawinglib.db;

import g.c0.d.i_2;

/**
 * A new Drawing has id 0, which the insert turns into a generated key.
 */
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
      i_2.e(relativePath, "relativePath");
      this.relativePath = relativePath;
   }
}
