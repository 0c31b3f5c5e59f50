package chi.mobile.ui.user

import androidx.compose.runtime.compositionLocalOf

/**
 * The user of the screens below [GuestCardForm]; a guest where no session is provided.
 */
val LocalUser = compositionLocalOf { User.Guest }

/**
 * The session of the screens below [GuestCardForm]; a guest's session where none is provided.
 */
val LocalUserSession = compositionLocalOf { UserSession() }
