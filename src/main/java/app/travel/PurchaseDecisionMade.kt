/*
 * Wraps a purchase decision, whose purchase defaults to null when omitted.
 */
package app.travel

data class PurchaseDecisionMade(val insurancePurchase: InsurancePurchase? = null)
