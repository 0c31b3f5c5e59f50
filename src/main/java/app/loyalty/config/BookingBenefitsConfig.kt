/*
 * Holds one fixed HomeRewardsModel for the booking variant of the rewards section. Kotlin creates
 * the model on the object's first access, and every later read of config returns that same
 * instance. Unlike the other variants, its button labels come from DisplayText.factory.resource
 * with PropertyKeys, not fromResource with RewardsStrings.
 */
package app.loyalty.config

import actions.Action
import app.model.LoginWithDefaults
import app.model.SignUpRoute
import app.keys.PropertyKeys
import app.resourceids.RewardsStrings
import chi.mobile.design.ThemeTokens
import home.model.ButtonModel
import home.model.ButtonModel.ButtonType
import rewards.model.BenefitModel
import rewards.model.HomeRewardsModel
import ui.displaytext.DisplayText

/**
 * The primary button routes to SignUpRoute and the secondary button to LoginWithDefaults. Both
 * take the action positionally after the type and label, and neither sets a trailing icon.
 */
object BookingBenefitsConfig {

    /**
     * Static rewards content: a title, one benefit without supporting text
     * and two buttons that open app screens.
     */
    val config = HomeRewardsModel(
        title = DisplayText.factory.fromResource(RewardsStrings.bookingTitle),
        benefits = listOf(
            BenefitModel(
                ThemeTokens.bookingBenefitIcon(),
                DisplayText.factory.fromResource(RewardsStrings.bookingBenefitTitle),
                DisplayText.factory.none
            )
        ),
        buttons = listOf(
            ButtonModel(
                ButtonType.PrimaryBooking,
                DisplayText.factory.resource(PropertyKeys.primaryBookingButtonLabel),
                Action.OpenAppScreen(
                    SignUpRoute
                )
            ),
            ButtonModel(
                ButtonType.SecondarySystem,
                DisplayText.factory.resource(PropertyKeys.secondaryBookingButtonLabel),
                Action.OpenAppScreen(
                    LoginWithDefaults
                )
            )
        )
    )
}
