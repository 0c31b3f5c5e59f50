/*
 * Supplies one fixed HomeRewardsModel for the classic variant, built from RewardsStrings resources
 * and ThemeTokens icons. The DisplayText and ThemeTokens calls run when the object is first
 * accessed, and the resulting model is then shared by every reader of config.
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
 * Uses the primary, secondary and tertiary benefit icons. Its single button passes trailingIcon
 * and action by name after the positional type and label, and it is built exactly like the buttons
 * in the Offers, Partner and Standard configs, so a change to it has to be repeated in each of
 * them.
 */
object ClassicBenefitsConfig {

    /**
     * Static rewards content: a title, three benefits (icon and two texts)
     * and a button that opens the benefits web page.
     */
    val config = HomeRewardsModel(
        title = DisplayText.factory.fromResource(RewardsStrings.classicTitle),
        benefits = listOf(
            BenefitModel(
                ThemeTokens.primaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.classicFirstBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.classicFirstBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.secondaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.classicSecondBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.classicSecondBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.tertiaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.classicThirdBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.classicThirdBenefitDescription)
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
