package chi.mobile.model.usersecurity.mfa.exception

/**
 * Exception thrown when the user cancels an MFA challenge.
 */
class MfaChallengeCancelledException(
    message: String = "To proceed two step verification is required, your action has been cancelled."
) : Exception(message)
