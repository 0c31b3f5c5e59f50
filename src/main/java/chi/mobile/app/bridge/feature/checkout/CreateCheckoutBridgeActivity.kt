/*
 * Reads the rate plan, hotel and optional extra bed codes from the launching intent and builds a
 * Create model. ScreenRegistry turns that model into a screen, and showBridgeScreen renders it.
 * Actions from the screen go through a handler from rememberActionHandler, which combines
 * baseBridge with the local actionHandler. When the screen asks to open a Confirmation app screen,
 * forwardScreen starts a separate confirmation activity. A Firebase flag selects which activity
 * that is.
 */
package chi.mobile.app.bridge.feature.checkout

import actions.Action
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.rememberActionHandler
import app.base.ui.SignInActivity
import app.model.Confirmation
import app.model.Create
import app.repository.ReferenceDataRepository
import chi.feature.confirmation.BookingConfirmationActivity
import chi.feature.confirmation.BookingConfirmationConfiguration
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import chi.mobile.app.bridge.feature.confirmation.ConfirmationBridgeActivity
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

// Hosts the create checkout screen; a resulting confirmation screen is forwarded to the confirmation activity.
class CreateCheckoutBridgeActivity : SignInActivity() {

    private val serviceLazy by inject<ReferenceDataRepository>()

    private val baseBridge = BridgeActionHandler(this, firebaseUtil)

    /**
     * Handles only OpenAppScreen actions whose target is a Confirmation. It returns false for
     * every other action and for other OpenAppScreen targets, so those actions are not handled
     * here.
     */
    private val actionHandler = object : ActionHandler {
        override fun handleAction(action: Action): Boolean {
            if (action is Action.OpenAppScreen) {
                when (val screen = action.screen) {
                    is Confirmation -> forwardScreen(screen)
                    else -> return false
                }
                // Reached only after forwardScreen ran, because the else branch has already
                // returned false.
                return true
            }

            return false
        }
    }

    companion object {
        /**
         * Launchers must put the values under these exact keys. A missing value for any of the
         * first three keys stops onCreate.
         */
        internal const val EXTRA_RATE_PLAN_CODE = "chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_CODE"
        internal const val EXTRA_RATE_PLAN_NAME = "chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_NAME"
        internal const val EXTRA_HOTEL_CODE = "chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE"
        internal const val EXTRA_EXTRA_BED_CODE = "chi.mobile.app.intent.extra.EXTRA_EXTRA_BED_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Rate plan code, rate plan name and hotel code are required; the extra bed code is optional.
        val ratePlanCode = requireNotNull(intent.getStringExtra(EXTRA_RATE_PLAN_CODE))
        val ratePlanName = requireNotNull(intent.getStringExtra(EXTRA_RATE_PLAN_NAME))
        val hotelCode = requireNotNull(intent.getStringExtra(EXTRA_HOTEL_CODE))
        val extraBedCode = intent.getStringExtra(EXTRA_EXTRA_BED_CODE)

        // The extras are read once in onCreate. If a required one is missing, requireNotNull
        // throws IllegalArgumentException before any content is set.
        setContent { checkoutContent(ratePlanCode, ratePlanName, hotelCode, extraBedCode) }
    }

    @Composable
    private fun checkoutContent(
        ratePlanCode: String,
        ratePlanName: String,
        hotelCode: String,
        extraBedCode: String?,
    ) {
        // Passes actionHandler as the navigating handler alongside baseBridge, which is how
        // Confirmation requests reach forwardScreen.
        val handler = rememberActionHandler(baseBridge, navigating = actionHandler)

        // The code and name travel together as a Pair, for example "RP1" to "Flex Rate". A null
        // extraBedCode is passed through unchanged.
        val checkoutScreen = Create(
            ratePlan = ratePlanCode to ratePlanName,
            hotelCode = hotelCode,
            extraBedCode = extraBedCode,
        )

        // Remembered by the Create value, so an equal model on recomposition reuses the same
        // screen.
        val bridgeScreen = remember(checkoutScreen) { ScreenRegistry.createScreen(checkoutScreen) }

        // The padding modifiers keep the checkout content clear of the system bars and the
        // on-screen keyboard.
        showBridgeScreen(bridgeScreen, handler, Modifier.systemBarsPadding().imePadding())
    }

    // Opens the redesigned confirmation bridge when enabled, otherwise the legacy booking confirmation.
    @Suppress("DEPRECATION")
    private fun forwardScreen(screen: Confirmation) {
        val contextId = screen.contextId
        val ratePlanCode = screen.ratePlanCode
        val confirmationId = screen.confirmationId
        val guestLastName = screen.guestLastName

        // Both branches start the new activity without finishing this one, so checkout stays on
        // the back stack.
        if (firebaseUtil.isDesignRefreshConfirmationActive()) {
            // The extra keys are written as literals here. The confirmation id and last name keys
            // match the strings used by the check-in bridge's constants.
            startActivity(
                Intent(this, ConfirmationBridgeActivity::class.java)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_CONTEXT_ID", contextId)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_SELECTED_RATE_CODE", ratePlanCode)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_CONFIRMATION_ID", confirmationId)
                    .putExtra("chi.mobile.app.intent.extra.EXTRA_GUEST_LAST_NAME", guestLastName),
            )
        } else {
            // The legacy path sends only the context id and rate plan code, inside one
            // configuration object marked as a NEW booking. The confirmation id and guest last
            // name are not passed.
            startActivity(
                Intent(this, BookingConfirmationActivity::class.java)
                    .putExtra(
                        "confirmation_configuration",
                        BookingConfirmationConfiguration(
                            contextId,
                            ratePlanCode,
                            ReservationConfirmationActivity.BookingType.NEW,
                        ),
                    ),
            )
        }
    }
}
