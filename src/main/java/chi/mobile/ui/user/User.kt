package chi.mobile.ui.user

/**
 * The app's user as the Compose screens see it: signed in as a member, or a guest.
 *
 * @property isSignedIn true once a member has signed in and the session holds complete credentials
 */
data class User(
    val isSignedIn: Boolean = false,
) {
    /**
     * The same as [isSignedIn]; screens read it either as a property or by calling [isLoggedIn].
     */
    @get:JvmName("getLoggedIn")
    val isLoggedIn: Boolean
        get() = isSignedIn

    fun isLoggedIn(): Boolean = isSignedIn

    companion object {
        val Guest = User()
    }
}
