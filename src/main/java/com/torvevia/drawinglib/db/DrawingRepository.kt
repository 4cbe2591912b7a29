package com.torvevia.drawinglib.db

import kotlinx.coroutines.flow.Flow

/**
 * The drawings of the database, as DrawingDao gives them, and the insert of a new one.
 */
class DrawingRepository(private val drawingDao: DrawingDao) {

    val drawings: Flow<List<Drawing>> = drawingDao.getDrawings()

    suspend fun insert(drawing: Drawing) {
        drawingDao.insert(drawing)
    }
}
