package chi.mobile.feature.milestone.ui

/**
 * What the milestone gift-card screens ask their screen model to do.
 */
sealed interface MilestoneGiftCardsAction {
    /** Redeem the milestone reward as a gift card of the merchant with this code. */
    data class RedeemMilestoneAction(val merchantCode: String) : MilestoneGiftCardsAction
}
