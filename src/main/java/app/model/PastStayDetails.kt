/*
 * Value-compared NavRoute carrying a required confirmationId and guestLastName pair.
 */
package app.model

data class PastStayDetails(val confirmationId: String, val guestLastName: String) : NavRoute
