package com.torvevia.drawinglib.db;

import g.v;

import java.util.List;

public interface DrawingDao {
   Object insert(Drawing drawing, g.z.d_2<? super v> continuation);

   /**
    * Results are ordered by relativePath, descending.
    */
   kotlinx.coroutines.t2.a<List<Drawing>> getDrawings();
}
