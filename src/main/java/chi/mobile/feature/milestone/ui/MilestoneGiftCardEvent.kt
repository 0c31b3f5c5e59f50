/*
 * A sealed event type with exactly one case, so an exhaustive when needs only one branch.
 */
package chi.mobile.feature.milestone.ui

sealed interface MilestoneGiftCardEvent {
    data object GiftCardRedeemed : MilestoneGiftCardEvent
}
