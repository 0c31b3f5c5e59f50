/*
 * Shows the bridge screen created for NavRoute.Profile and routes its actions through the bridge
 * handler together with actionListener. actionListener takes OpenAppScreen actions and turns each
 * supported screen type into navigation or an activity start; some branches also finish this
 * activity. A login result closes the activity after the parent class has handled it.
 */
package chi.feature.account.onboarding

import app.action.ActionHandler
import app.action.rememberActionHandler
import actions.Action
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity
import com.drabenix.android.util.firebase.FirebaseUtil
import events.SetupComplete
import app.model.BaseStyle
import app.model.BookScreenEvent
import app.model.MainMenu
import app.model.NavRoute
import app.checkout2.Navigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.get
import screen.dsl.ScreenRegistry
import app.base.ui.SignInActivity

class OnboardingActivity : SignInActivity() {
    /**
     * Resolved from Koin when the activity object is constructed, before onCreate runs.
     */
    private val bridge = BridgeActionHandler(this, get<FirebaseUtil>())

    /**
     * Returns true only when an OpenAppScreen action targets one of the four listed screen types;
     * any other action or screen is left unhandled and yields false.
     */
    private val actionListener = object : ActionHandler {
        override fun handleAction(action: Action): Boolean {
            if (action is Action.OpenAppScreen) {
                return when (val screen = action.screen) {
                    is NavRoute.Main -> {
                        // SetupComplete is posted before navigating away, while this activity's
                        // own onEvent ignores it.
                        EventBus.getDefault().post(SetupComplete())
                        Navigator.navigate(this@OnboardingActivity, 34)
                        finish()
                        true
                    }
                    is MainMenu -> {
                        // Unlike the Main and BaseStyle branches, this one leaves the activity
                        // open.
                        Navigator.navigate(this@OnboardingActivity, 1)

                        true
                    }
                    is BookScreenEvent -> {
                        // Opens account setup on top of this activity without finishing it.
                        startActivity(Intent(
                            this@OnboardingActivity,
                            OnlineAccountSetupActivity::class.java
                        ))
                        true
                    }
                    is BaseStyle -> {
                        // Same navigation as Main, but no SetupComplete is posted.
                        Navigator.navigate(this@OnboardingActivity, 34)
                        finish()
                        true
                    }
                    else -> false
                }
            }

            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)

        setContent {
            // Keyed on a constant, so the screen is created once and reused across recompositions.
            val screen = remember(NavRoute.Profile) { ScreenRegistry.createScreen(NavRoute.Profile) }
            val actionHandler = rememberActionHandler(
                bridge,
                navigating = actionListener
            )

            showBridgeScreen(screen, actionHandler)
        }
    }

    /**
     * Replaces the parent's handler with an empty body, so SetupComplete events cause nothing
     * here.
     */
    @Subscribe
    override fun onEvent(event: SetupComplete) {}

    override fun onLoginResult(isReload: Boolean, shouldTrackAnalytics: Boolean) {
        super.onLoginResult(isReload, shouldTrackAnalytics)
        finish()
    }
}
