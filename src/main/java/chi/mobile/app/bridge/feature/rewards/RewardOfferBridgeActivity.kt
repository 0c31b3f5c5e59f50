/*
 * Shows a reward offer screen chosen by an offer code from the launching intent. Actions go first
 * to a local listener, which turns confirmation screens into a BookingConfirmationActivity launch.
 * The handler given to RenderScreen is built from bridgeHost together with that listener. The
 * listener only reads the Confirmation it receives and keeps no state of its own.
 */
package chi.mobile.app.bridge.feature.rewards

import actions.Action
import app.base.ui.SignInActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.feature.confirmation.BookingConfirmationActivity
import chi.feature.confirmation.BookingConfirmationConfiguration
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.RenderScreen
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity
import com.drabenix.android.util.firebase.FirebaseUtil
import app.action.ActionHandler
import app.action.rememberActionHandler
import app.model.Confirmation
import app.model.RewardOffer as RewardOfferChoice
import org.koin.android.ext.android.inject
import screen.dsl.ScreenRegistry

/**
 * Hosts the Reward Offer screen and opens the booking confirmation it leads to.
 */
class RewardOfferBridgeActivity : SignInActivity() {
    private val serviceLazy: Lazy<FirebaseUtil> = inject(qualifier = null, parameters = null)
    /**
     * Built when the activity instance is created, from this activity and the firebaseUtil
     * inherited from SignInActivity.
     */
    private val bridgeHost = BridgeActionHandler(this, firebaseUtil)

    // Handles confirmation screens here; every other action is left unhandled.
    private val actionListener = object : ActionHandler {
        override fun handleAction(action: Action): Boolean {
            // Only an OpenAppScreen whose target screen is a Confirmation is consumed. Returning
            // true marks it as handled, so nothing else acts on it.
            if (action is Action.OpenAppScreen) {
                val screen = action.screen
                if (screen is Confirmation) {
                    openConfirmation(screen)
                    return true
                }
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // RenderScreen receives this combined handler rather than bridgeHost, so
            // actionListener sees each action as the navigating handler.
            val actionHandler = rememberActionHandler(bridgeHost, navigating = actionListener)
            // A missing EXTRA_OFFER_CODE becomes an empty code through orEmpty, so the choice is
            // never built from null. The choice object is created again on every recomposition.
            val choice = RewardOfferChoice(intent.getStringExtra(EXTRA_OFFER_CODE).orEmpty())
            // Rebuild the screen key only when the offer changes.
            val screenKey = remember(choice) { ScreenRegistry.keyFor(choice) }
            RenderScreen(screenKey, actionHandler, Modifier.fillMaxSize())
        }
    }

    /**
     * Called only from actionListener, after a Confirmation has been matched. It copies contextId
     * and ratePlanCode into the configuration extra.
     */
    private fun openConfirmation(screen: Confirmation) {
        val contextId = screen.contextId
        val ratePlanCode = screen.ratePlanCode
        // The booking confirmation always opens as a NEW booking, for the checkout context and
        // rate plan carried by the Confirmation.
        startActivity(
            Intent(this, BookingConfirmationActivity::class.java)
                .putExtra(
                    "confirmation_configuration",
                    BookingConfirmationConfiguration(
                        contextId,
                        ratePlanCode,
                        ReservationConfirmationActivity.BookingType.NEW
                    )
                )
        )
    }

    companion object {
        private const val EXTRA_OFFER_CODE = "chi.mobile.app.intent.extra.EXTRA_OFFER_CODE"
    }
}
