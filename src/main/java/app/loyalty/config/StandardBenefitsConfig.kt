/*
 * Holds one fixed HomeRewardsModel for the standard variant, with its texts taken from
 * RewardsStrings and its icons from ThemeTokens. The model is built on the object's first access,
 * and all readers of config then share that one instance.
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
 * Uses the primary, secondary and tertiary icon set, as ClassicBenefitsConfig and
 * OffersBenefitsConfig do. Its single button passes trailingIcon and action by name and is built
 * exactly like the Classic, Offers and Partner buttons.
 */
object StandardBenefitsConfig {

    /**
     * Static rewards content: a title, three benefits (icon and two texts)
     * and a button that opens the benefits web page.
     */
    val config = HomeRewardsModel(
        title = DisplayText.factory.fromResource(RewardsStrings.standardTitle),
        benefits = listOf(
            BenefitModel(
                ThemeTokens.primaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.standardFirstBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.standardFirstBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.secondaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.standardSecondBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.standardSecondBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.tertiaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.standardThirdBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.standardThirdBenefitDescription)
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
