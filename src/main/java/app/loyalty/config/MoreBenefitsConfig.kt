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
 * Same layout as the classic content, but with the alternate secondary and tertiary icons. Of
 * these configs, this is the only button that sets a name ("More"); the others leave name at its
 * default. config is built once, on first access to the object.
 */
object MoreBenefitsConfig {

    /**
     * Static rewards content: a title, three benefits (icon and two texts)
     * and a button named "More" that opens the benefits web page.
     */
    val config = HomeRewardsModel(
        title = DisplayText.factory.resource(RewardsStrings.moreTitle),
        benefits = listOf(
            BenefitModel(
                ThemeTokens.primaryBenefitIcon(),
                DisplayText.factory.resource(RewardsStrings.moreFirstBenefitTitle),
                DisplayText.factory.resource(RewardsStrings.moreFirstBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.alternateSecondaryBenefitIcon(),
                DisplayText.factory.resource(RewardsStrings.moreSecondBenefitTitle),
                DisplayText.factory.resource(RewardsStrings.moreSecondBenefitDescription)
            ),
            BenefitModel(
                ThemeTokens.alternateTertiaryBenefitIcon(),
                DisplayText.factory.resource(RewardsStrings.moreThirdBenefitTitle),
                DisplayText.factory.resource(RewardsStrings.moreThirdBenefitDescription)
            )
        ),
        buttons = listOf(
            ButtonModel(
                ButtonType.SecondarySystem,
                DisplayText.factory.resource(RewardsStrings.benefitsButtonLabel),
                trailingIcon = ThemeTokens.linkTrailingIcon(),
                action = Action.OpenUrl("https://www.brand.example/rewards/benefits"),
                name = "More"
            )
        )
    )
}
