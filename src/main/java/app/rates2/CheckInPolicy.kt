/*
 * Check-in time and whether check-in is unrestricted; both may be null.
 */
package app.rates2

data class CheckInPolicy(
    val time: CharSequence?,
    val unrestricted: Boolean?,
)
