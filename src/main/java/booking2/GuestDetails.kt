/*
 * Wraps an optional primary guest; a default instance holds null.
 */
package booking2

data class GuestDetails(
    val primaryGuest: PrimaryGuest? = null
)
