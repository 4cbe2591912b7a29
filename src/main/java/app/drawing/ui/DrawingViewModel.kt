package app.drawing.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torvevia.drawinglib.db.Drawing
import com.torvevia.drawinglib.db.DrawingRepository
import kotlinx.coroutines.launch

/**
 * Shares the saved drawings with the fragments and records each newly saved drawing.
 */
class DrawingViewModel(private val repository: DrawingRepository) : ViewModel() {

    val drawings: LiveData<List<Drawing>> = repository.drawings.asLiveData()

    fun saveDrawing(relativePath: String) {
        viewModelScope.launch { repository.insert(Drawing(relativePath)) }
    }
}
