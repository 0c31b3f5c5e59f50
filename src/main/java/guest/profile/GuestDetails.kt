/*
 * Wraps the primary guest of a guest record, which may be absent.
 */
package guest.profile

data class GuestDetails(
    val primaryGuest: PrimaryGuest?,
)
