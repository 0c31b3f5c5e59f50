/*
 * Route holding a confirmation id, guest last name, context id and rate plan code.
 */
package app.model

data class Confirmation(
    val confirmationId: String,
    val guestLastName: String,
    val contextId: String,
    val ratePlanCode: String,
) : NavRoute
