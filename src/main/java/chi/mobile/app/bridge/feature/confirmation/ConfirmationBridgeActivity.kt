/*
 * Builds a booking confirmation screen from the launching intent. Four required string extras are
 * read inside composition and packed into a Confirmation. ScreenRegistry turns that model into a
 * screen, which ShowBridgeScreen renders. Actions go through a handler from rememberActionHandler
 * that uses BridgeActionHandler as its fallback.
 */
package chi.mobile.app.bridge.feature.confirmation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.ShowBridgeScreen
import app.action.rememberActionHandler
import app.model.Confirmation
import screen.dsl.ScreenRegistry
import app.base.ui.SignInActivity

class ConfirmationBridgeActivity : SignInActivity() {
    /**
     * Created when the activity is constructed, from the activity itself and the inherited
     * firebaseUtil, and used below as the fallback action handler.
     */
    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val actionHandler = rememberActionHandler(fallback = bridge)
            // requireNotNull throws IllegalArgumentException when an extra is absent, so the
            // activity must be started with all four extras.
            val contextId = requireNotNull(intent.getStringExtra(EXTRA_CONTEXT_ID))
            val selectedRateCode = requireNotNull(intent.getStringExtra(EXTRA_SELECTED_RATE_CODE))
            val bookingId = requireNotNull(intent.getStringExtra(EXTRA_CONFIRMATION_ID))
            val lastName = requireNotNull(intent.getStringExtra(EXTRA_GUEST_LAST_NAME))
            val confirmation = Confirmation(
                confirmationId = bookingId,
                guestLastName = lastName,
                contextId = contextId,
                ratePlanCode = selectedRateCode,
            )
            // Keyed on confirmation, so the screen is built on first composition and rebuilt only
            // when a recomposition produces a Confirmation that is not equal to the previous one.
            val screen = remember(confirmation) {
                ScreenRegistry.createScreen(confirmation)
            }
            ShowBridgeScreen(screen = screen, actionHandler = actionHandler)
        }
    }

    companion object {
        /**
         * These keys are private, so code that starts this activity must put extras under these
         * exact strings.
         */
        private const val EXTRA_CONTEXT_ID = "chi.mobile.app.intent.extra.EXTRA_CONTEXT_ID"
        private const val EXTRA_SELECTED_RATE_CODE =
            "chi.mobile.app.intent.extra.EXTRA_SELECTED_RATE_CODE"
        private const val EXTRA_CONFIRMATION_ID =
            "chi.mobile.app.intent.extra.EXTRA_CONFIRMATION_ID"
        private const val EXTRA_GUEST_LAST_NAME =
            "chi.mobile.app.intent.extra.EXTRA_GUEST_LAST_NAME"
    }
}
