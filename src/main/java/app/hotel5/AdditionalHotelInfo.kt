/*
 * Holds a hotel's child-age limit, adult-only flag and payment forms, all defaulted.
 */
package app.hotel5

import chi.mobile.model.PaymentForm2

data class AdditionalHotelInfo(
    val maxChildAge: Int = 17,
    val adultOnly: Boolean = false,
    val childAgesRequired: Boolean = false,
    val paymentForms: List<PaymentForm2> = listOf()
)
