/*
 * Check-out time and whether check-out is unrestricted; both may be null.
 */
package app.rates2

data class CheckOutPolicy(
    val time: CharSequence?,
    val unrestricted: Boolean?,
)
