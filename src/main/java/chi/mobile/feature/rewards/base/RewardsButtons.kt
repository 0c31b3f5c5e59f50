package chi.mobile.feature.rewards.base

import ui.displaytext.DisplayText
import displaytext.resourceText
import ui.actionbutton.ActionButtonModel
import actions.Action
import chi.mobile.design.ThemeTokens
import destinations.GiftCardsDestination
import destinations.MemberOffersDestination
import destinations.PreferredHotelsDestination
import strings.RewardsStrings

val giftCardButton: RewardItem = RewardItem(
    tag = DisplayText.Empty,
    icon = ThemeTokens.giftCardIcon,
    title = resourceText(value = RewardsStrings.giftCardTitle),
    body = resourceText(value = RewardsStrings.giftCardBody),
    button = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.TertiarySmall,
        label = resourceText(value = RewardsStrings.giftCardLabel),
        action = Action.openAppScreen(GiftCardsDestination),
        trailingIcon = ThemeTokens.arrowIcon,
        name = "GiftCardBtn",
        ),
    )
val memberOffersButton: RewardItem = RewardItem(
    tag = DisplayText.Empty,
    icon = ThemeTokens.memberOffersIcon,
    title = resourceText(value = RewardsStrings.memberOffersTitle),
    body = resourceText(value = RewardsStrings.memberOffersBody),
    button = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.TertiarySmall,
        label = resourceText(value = RewardsStrings.memberOffersLabel),
        action = Action.openAppScreen(MemberOffersDestination),
        trailingIcon = ThemeTokens.arrowIcon,
        name = "MemberOffersBtn"
        ),
    )
val preferredHotelsButton: RewardItem = RewardItem(
    tag = DisplayText.Empty,
    icon = ThemeTokens.offerIcon,
    title = resourceText(value = RewardsStrings.preferredHotelsTitle),
    body = resourceText(value = RewardsStrings.preferredHotelsBody),
    button = ActionButtonModel(
        type = ActionButtonModel.ActionButtonType.TertiarySmall,
        label = resourceText(value = RewardsStrings.preferredHotelsTitle),
        action = Action.openAppScreen(PreferredHotelsDestination),
        trailingIcon = ThemeTokens.arrowIcon,
        name = "PreferredHotelsBtn",
        ),
    )
