/*
 * NavRoute holding confirmationId and guestLastName, both required, with value-based equality.
 */
package app.model

data class CheckIn(val confirmationId: String, val guestLastName: String) : NavRoute
