/*
 * Plain value holder for one insurance product purchase tied to a treatment and quote.
 */
package com.drabenix.androiddata.service.webapi.model

data class InsurancePurchase(
    val cxid: String,
    val treatmentId: String,
    val productCode: String,
    val productName: String,
    val totalPrice: Double,
    val quoteId: String,
    val offerId: String
)
