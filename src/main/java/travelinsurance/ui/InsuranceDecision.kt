/*
 * Represents the insurance step's outcome as a sealed decision that may carry a purchase.
 */
package travelinsurance.ui

import com.drabenix.androiddata.service.webapi.model.InsurancePurchase

internal sealed interface InsuranceDecision {
    data class PurchaseDecisionMade(val insurancePurchase: InsurancePurchase?) : InsuranceDecision
}
