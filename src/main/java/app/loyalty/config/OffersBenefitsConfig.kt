/*
 * Provides one fixed HomeRewardsModel for the offers variant, with its texts drawn from
 * RewardsStrings and its icons from ThemeTokens. The object builds the model on first access, and
 * every reader of config shares that instance.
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
 * Benefits two and three both reference offersSecondBenefitTitle and
 * offersSecondBenefitDescription, so they show the same texts and differ only in icon. The icons
 * are primary, secondary and tertiary, and the button is built the same way as in the Classic,
 * Partner and Standard configs.
 */
object OffersBenefitsConfig {

    /**
     * Static rewards content: a title, three benefits (icon and two texts;
     * the second and third share their texts) and a button that opens the
     * benefits web page.
     */
    val config = HomeRewardsModel(
        title = DisplayText.factory.fromResource(RewardsStrings.offersTitle),
        benefits = listOf(
            BenefitModel(
                ThemeTokens.primaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.offersFirstBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.offersFirstBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.secondaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.offersSecondBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.offersSecondBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.tertiaryBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.offersSecondBenefitTitle),
                DisplayText.factory.fromResource(RewardsStrings.offersSecondBenefitDescription)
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
