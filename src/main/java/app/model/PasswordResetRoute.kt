package app.model

/**
 * Route of the reset-password screen opened from a password-reset link; [token] is the link's
 * reset token, handed to ResetPasswordScreen.
 */
data class PasswordResetRoute(val token: String) : NavRoute

/** The name the password screen module registers the reset-password screen under. */
typealias BookScreenAction = PasswordResetRoute
