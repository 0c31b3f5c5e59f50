/*
 * Only shoppingCartId is required; since it comes after defaulted fields, omitting them needs a
 * named argument.
 */
package app.model

data class Modify(
    val hotelCode: String? = null,
    val ratePlanCode: String? = null,
    val shoppingCartId: String,
) : NavRoute
