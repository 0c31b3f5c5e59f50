package app.screenkey

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import java.io.Serializable

/**
 * Extends Serializable, so implementations must hold only serializable fields.
 */
interface ScreenKey : Screen, Serializable {

    /**
     * Identifies this screen. Defaults to a key derived from the screen's class.
     */
    override val key: String
        get() = defaultKey()

    @Composable
    override fun Content()
}
