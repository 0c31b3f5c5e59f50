/*
 * Shows the gift cards screen only after the user has signed in. A Compose state flag, seeded from
 * choiceData.isLoggedIn(), decides whether composition renders the screen or calls
 * loginWithDefaults(). A successful login sets the flag to true and recomposes into the screen,
 * while a cancelled sign-in finishes the activity. A local handler deals with opening personal
 * info and with closing; other actions are left to BridgeActionHandler.
 */
package chi.mobile.app.bridge.feature.giftcards

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import actions.Action
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.ShowBridgeScreen
import chi.mobile.app.bridge.profile.PersonalInfoBridgeActivity
import app.action.ActionHandler
import app.action.rememberActionHandler
import app.model.GiftCards as GiftCardsKey
import app.model.PersonalInfo
import screen.dsl.ScreenRegistry
import org.koin.android.ext.android.inject
import app.repository.ReferenceDataRepository
import app.base.ui.SignInActivity

class GiftCardsBridgeActivity : SignInActivity() {

    private val lazyService: ReferenceDataRepository by inject()
    private val bridge = BridgeActionHandler(this, firebaseUtil)
    /**
     * Handles two cases: an OpenAppScreen targeting PersonalInfo starts
     * PersonalInfoBridgeActivity, and Close finishes this activity. It returns true when it
     * consumed the action and false for every other action.
     */
    private val actionHandler = object : ActionHandler {
        override fun handleAction(action: Action): Boolean {
            return when {
                action is Action.OpenAppScreen && action.screen is PersonalInfo -> {
                    startActivity(Intent(this@GiftCardsBridgeActivity, PersonalInfoBridgeActivity::class.java))
                    true
                }

                action is Action.Close -> {
                    finish()
                    true
                }

                else -> false
            }
        }
    }
    /**
     * Initial visibility comes from the login state when the activity is constructed. The setter
     * has its own JVM name: Activity.setVisible(boolean) has the same signature.
     */
    @set:JvmName("setContentVisible")
    private var visible: Boolean by mutableStateOf(choiceData.isLoggedIn())

    override fun onLoginResult(
        isReload: Boolean,
        shouldTrackAnalytics: Boolean,
    ) {
        super.onLoginResult(isReload, shouldTrackAnalytics)
        // Writing the state flag triggers recomposition, which swaps the sign-in branch for the
        // gift cards screen.
        visible = true
    }

    /**
     * Closes the activity, because while the flag is false nothing is composed and the screen
     * would stay empty.
     */
    override fun onCancelled() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)
        setContent {
            // The gift cards screen is shown only once signed in; otherwise sign-in is started.
            if (visible) {
                val key = remember(GiftCardsKey) { ScreenRegistry.createScreen(GiftCardsKey) }
                ShowBridgeScreen(key, rememberActionHandler(bridge, navigating = actionHandler), modifier = Modifier.fillMaxSize())
            } else {
                // Runs during composition, so it is called again on each recomposition while
                // visible is still false.
                loginWithDefaults()
            }
        }
    }
}
