package credentials

/**
 * A member's sign-in name and password, as the credentials repository holds them and a
 * credentials storage keeps them. A null field is one that was never set or was removed.
 */
data class Credentials(
    val username: String? = null,
    val password: String? = null,
)

/**
 * True when both the username and the password are set, so the credentials can sign in.
 */
fun Credentials.isComplete(): Boolean = !username.isNullOrBlank() && !password.isNullOrBlank()

/**
 * True when the username or the password holds a value, so a storage has something to load.
 */
val Credentials.hasValues: Boolean
    get() = !username.isNullOrEmpty() || !password.isNullOrEmpty()
