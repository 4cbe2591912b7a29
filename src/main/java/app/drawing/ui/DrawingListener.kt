package app.drawing.ui

/**
 * DrawingView's events for its host: the first save of a drawing created its file, and the undo
 * history changed.
 */
interface DrawingListener {
    fun onFileCreated()

    fun onUndoRedoChanged()
}
