/*
 * Two required strings; data class equality compares confirmationId and guestLastName.
 */
package app.model

data class CurrentStay(val confirmationId: String, val guestLastName: String) : NavRoute
