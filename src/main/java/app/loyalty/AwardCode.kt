/*
 * Holds one redeemable award's data; only awardId, description, points and maxRedeemQuantity are
 * public, while pricing, merchant and program fields stay private.
 */
package app.loyalty

import decimal.Decimal

data class AwardCode(
    private val code: String,
    val awardId: String,
    val description: String,
    private val currencyCode: String,
    private val merchantCountry: String,
    private val merchantLanguage: String,
    private val loyaltyProgramId: String,
    val points: Int,
    val maxRedeemQuantity: Int,
    private val preDiscountPoints: Int,
    private val digital: Boolean,
    private val requiresPartnerAccount: Boolean,
    private val monetaryValue: Decimal,
) {
    /**
     * Exposes the private digital flag read-only; its JVM getter is named isDigital.
     */
    @get:JvmName("isDigital") val isDigital
        get() = digital
}
