/*
 * NavRoute keyed by confirmationId plus guestLastName; neither field may be null.
 */
package app.model

data class CurrentStayDetails(val confirmationId: String, val guestLastName: String) : NavRoute
