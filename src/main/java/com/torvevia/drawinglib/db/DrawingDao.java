/*
 * Declares the drawing store: a suspending insert and a flow listing all stored drawings.
 */
package com.torvevia.drawinglib.db;

import kotlin.Unit;

import java.util.List;

public interface DrawingDao {
   Object insert(Drawing drawing, kotlin.coroutines.Continuation<? super Unit> continuation);

   kotlinx.coroutines.flow.Flow<List<Drawing>> getDrawings();
}
