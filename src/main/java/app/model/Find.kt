/*
 * Both fields default to null, so Find() needs no arguments at all.
 */
package app.model

data class Find(
    val confirmationId: String? = null,
    val guestLastName: String? = null,
) : NavRoute
