/*
 * Holds one fixed HomeRewardsModel for the partner variant, with its texts taken from
 * RewardsStrings and its icons from ThemeTokens. The object constructs the model when it is first
 * accessed, and every later read of config returns that same instance.
 */
package app.loyalty.config

import actions.Action
import app.resourceids.RewardsStrings
import chi.mobile.design.ThemeTokens
import home.model.ButtonModel
import home.model.ButtonModel.ButtonType
import rewards.model.BenefitModel
import rewards.model.HomeRewardsModel
import ui.displaytext.DisplayText

/**
 * Uses the primary icon together with the alternate secondary and alternate tertiary icons,
 * matching MoreBenefitsConfig. Its button passes trailingIcon and action by name and is otherwise
 * identical to the Classic, Offers and Standard buttons.
 */
object PartnerBenefitsConfig {

    /**
     * Static rewards content: a title, three benefits (icon and two texts)
     * and a button that opens the benefits web page.
     */
    val config = HomeRewardsModel(
        title = DisplayText.factory.fromResource(RewardsStrings.partnerTitle),
        benefits = listOf(
            BenefitModel(
                ThemeTokens.primaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.partnerFirstBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.partnerFirstBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.alternateSecondaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.partnerSecondBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.partnerSecondBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.alternateTertiaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.partnerThirdBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.partnerThirdBenefitDescription)
            )
        ),
        buttons = listOf(
            ButtonModel(
                ButtonType.SecondarySystem,
                DisplayText.factory.fromResource(RewardsStrings.benefitsButtonLabel),
                trailingIcon = ThemeTokens.linkTrailingIcon(),
                action = Action.OpenUrl("https://www.brand.example/rewards/benefits")
            )
        )
    )
}
