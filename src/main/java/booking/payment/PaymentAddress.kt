/*
 * Implements Address2 through eight required string overrides, and adds a nullable preferred flag
 * that Address2 does not declare.
 */
package booking.payment

import chi.mobile.model.Address2

data class PaymentAddress(
    override val line1: String,
    override val line2: String,
    override val line3: String,
    override val city: String,
    override val county: String,
    override val subdivision: String,
    override val postalCode: String,
    override val country: String,
    val preferred: Boolean?
) : Address2
