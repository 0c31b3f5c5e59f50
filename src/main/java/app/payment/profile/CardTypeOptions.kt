/*
 * Lists the card types offered, each as a `PaymentForm2` pairing a short code with its display
 * name.
 */
package app.payment.profile

import chi.mobile.model.PaymentForm2

val cardTypes = listOf(
    PaymentForm2("VI", "VISA"),
    PaymentForm2("MC", "MasterCard"),
    PaymentForm2("AX", "American Express"),
    PaymentForm2("DS", "Discover"),
    PaymentForm2("DC", "Diner's Club"),
    PaymentForm2("JC", "Japan Credit Bureau")
)
