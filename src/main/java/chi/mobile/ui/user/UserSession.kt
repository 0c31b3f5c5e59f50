package chi.mobile.ui.user

/**
 * The session of the [user] the screens are composed for.
 */
data class UserSession(
    val user: User = User.Guest,
    /** The web session id (CHIJSESSIONID) of this session, null while none is known. */
    val sessionId: String? = null,
) {
    val isSignedIn: Boolean
        get() = user.isSignedIn

    val isLoggedIn: Boolean
        get() = user.isSignedIn

    /**
     * Only a signed-in member has a profile to manage; a guest has none.
     */
    val isProfileEditable: Boolean
        get() = user.isSignedIn
}
