package app.resources

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/**
 * Texts of the change-password form's checks.
 */
object LangR {
    /** The entered current password is not the member's stored one. */
    val current_password_incorrect = StringResource(R.string.current_password_incorrect)

    /** The confirmation differs from the new password. */
    val confirm_password_error_msg = StringResource(R.string.confirm_password_error_msg)
}
