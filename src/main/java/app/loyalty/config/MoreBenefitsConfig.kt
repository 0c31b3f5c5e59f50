/*
 * Provides one fixed HomeRewardsModel for the more variant, with its title and benefit texts taken
 * from RewardsStrings. The model is created once, on the object's first access, and config returns
 * that same instance every time afterwards.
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
 * Pairs the primary icon with the alternate secondary and alternate tertiary icons, the same set
 * PartnerBenefitsConfig uses. Its button matches the other web-page buttons except for the added
 * name argument, which is passed by name along with trailingIcon and action.
 */
object MoreBenefitsConfig {

    /**
     * Static rewards content: a title, three benefits (icon and two texts)
     * and a button named "More" that opens the benefits web page.
     */
    val config = HomeRewardsModel(
        title = DisplayText.factory.fromResource(RewardsStrings.moreTitle),
        benefits = listOf(
            BenefitModel(
                ThemeTokens.primaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.moreFirstBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.moreFirstBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.alternateSecondaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.moreSecondBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.moreSecondBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.alternateTertiaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.moreThirdBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.moreThirdBenefitDescription)
            )
        ),
        buttons = listOf(
            ButtonModel(
                ButtonType.SecondarySystem,
                DisplayText.factory.fromResource(RewardsStrings.benefitsButtonLabel),
                trailingIcon = ThemeTokens.linkTrailingIcon(),
                action = Action.OpenUrl("https://www.brand.example/rewards/benefits"),
                name = "More"
            )
        )
    )
}
