/*
 * Defines the fixed reward list items shared by the guest and member layouts. Each is a small
 * tertiary button with a trailing arrow that opens one app screen and carries a name string for
 * that button.
 */
package chi.mobile.feature.rewards.base

import ui.displaytext.DisplayText
import displaytext.resourceText
import ui.actionbutton.ActionButtonModel
import actions.Action
import chi.mobile.design.ThemeTokens
import app.model.GiftCards as GiftCardsDestination
import app.model.MemberOffers as MemberOffersDestination
import app.model.PreferredPartnership as PreferredHotelsDestination
import strings.RewardsStrings

/**
 * Shown to every guest, but to members only when their loyalty program is in the gift_cards
 * eligibility list.
 */
val giftCardButton: RewardItem = RewardItem(
    tag = DisplayText.Empty,
    icon = ThemeTokens.giftCardIcon,
    title = DisplayText.fromResource(RewardsStrings.giftCardTitle),
    body = DisplayText.fromResource(RewardsStrings.giftCardBody),
    button = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.TertiarySmall,
        label = DisplayText.fromResource(RewardsStrings.giftCardLabel),
        action = Action.openAppScreen(GiftCardsDestination),
        trailingIcon = ThemeTokens.arrowIcon,
        name = "GiftCardBtn",
        ),
    )
/**
 * Shown to every guest, but to members only when their loyalty program is in the member_offers
 * eligibility list.
 */
val memberOffersButton: RewardItem = RewardItem(
    tag = DisplayText.Empty,
    icon = ThemeTokens.memberOffersIcon,
    title = DisplayText.fromResource(RewardsStrings.memberOffersTitle),
    body = DisplayText.fromResource(RewardsStrings.memberOffersBody),
    button = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.TertiarySmall,
        label = DisplayText.fromResource(RewardsStrings.memberOffersLabel),
        action = Action.openAppScreen(MemberOffersDestination),
        trailingIcon = ThemeTokens.arrowIcon,
        name = "MemberOffersBtn"
        ),
    )
/**
 * Used only in the member layout, where it is added unconditionally as the last item.
 */
val preferredHotelsButton: RewardItem = RewardItem(
    tag = DisplayText.Empty,
    icon = ThemeTokens.offerIcon,
    title = DisplayText.fromResource(RewardsStrings.preferredHotelsTitle),
    body = DisplayText.fromResource(RewardsStrings.preferredHotelsBody),
    button = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.TertiarySmall,
        label = DisplayText.fromResource(RewardsStrings.preferredHotelsTitle),
        action = Action.openAppScreen(PreferredHotelsDestination),
        trailingIcon = ThemeTokens.arrowIcon,
        name = "PreferredHotelsBtn",
        ),
    )
