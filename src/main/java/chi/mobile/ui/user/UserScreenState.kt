package chi.mobile.ui.user

import androidx.compose.runtime.compositionLocalOf

/**
 * How the screen that hosts the user's content is shown; [isTopBarHidden] is set where the host
 * draws its own top bar, so the screen leaves its bar out.
 */
data class UserScreenState(
    val isTopBarHidden: Boolean = false,
)

/** The hosting screen's state; by default the screen draws its top bar. */
val LocalUserScreenState = compositionLocalOf { UserScreenState() }
