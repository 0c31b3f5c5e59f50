/*
 * Bundles one statement's activity summary with its earned, redeemed and adjusted transaction
 * lists and a String-keyed hotel map, as one immutable value.
 */
package app.loyalty.model

data class DorraNorStatementDetail(val activitySummary: LoyaltyPointsActivitySummary,
                                          val earned: List<LoyaltyPointsTransaction>,
                                          val redeemed: List<LoyaltyPointsTransaction>,
                                          val adjusted: List<LoyaltyPointsTransaction>,
                                          val hotels: Map<String, Hotel>)
