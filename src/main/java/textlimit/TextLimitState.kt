/*
 * Holds text in Compose state and derives how many of 255 characters remain and whether the text
 * fits.
 */
package textlimit

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TextLimitState : TextLimitStateHolder {
    override var text: String by mutableStateOf("")

    override val remaining: Int by derivedStateOf { MAX - text.length }

    /**
     * 256 characters give remaining -1 and invalid, while empty text and exactly 255 characters
     * are valid.
     */
    override val isValid: Boolean
        get() = text.isEmpty() || text.isNotEmpty() && remaining >= 0

    companion object {
        /**
         * Maximum number of characters allowed in the text.
         */
        private const val MAX = 255
    }
}
