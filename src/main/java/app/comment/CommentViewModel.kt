package app.comment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import chi.common.utility.isNotEmpty

/**
 * View model holding the comment text being edited
 */
class CommentViewModel : ViewModel() {
    /**
     * remainingCharacters is derived from this text and goes negative once it passes 255
     * characters, since nothing here trims it.
     */
    var text by mutableStateOf("")

    // Characters left before the 255-character limit
    val remainingCharacters: Int
        get() = 255 - text.length

    val isBlank: Boolean
        get() = !text.isNotEmpty()
}
