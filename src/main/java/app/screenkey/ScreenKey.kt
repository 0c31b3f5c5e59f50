package app.screenkey

import androidx.compose.runtime.Composable
import java.io.Serializable

/**
 * Extends Serializable, so implementations must hold only serializable fields.
 */
interface ScreenKey : Serializable {

    /**
     * Identifies this screen. Defaults to a key derived from the screen's class.
     */
    val key: String
        get() = defaultKey()

    @Composable
    fun Content()
}
