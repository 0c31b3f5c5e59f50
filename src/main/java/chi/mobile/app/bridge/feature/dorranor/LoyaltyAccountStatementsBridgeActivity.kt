/*
 * Shows the list of loyalty statements. onCreate prepares window insets and the base activity,
 * then renderContent creates the screen for the fixed StatementsScreenModel key through
 * ScreenRegistry. It shows that screen with the activity's BridgeActionHandler handling its
 * actions.
 */
package chi.mobile.app.bridge.feature.dorranor

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import app.model.LoyaltyStatements as StatementsScreenModel
import org.koin.android.ext.android.inject
import app.repository.ReferenceDataRepository
import screen.dsl.ScreenRegistry
import app.base.ui.BaseActivity

/**
 * Bridge screen for the list of loyalty account statements.
 */
class LoyaltyAccountStatementsBridgeActivity : BaseActivity() {

    private val lazyService: ReferenceDataRepository by inject()

    private val bridge = BridgeActionHandler(this, firebaseUtil)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyWindowInsets()
        super.onCreate(savedInstanceState)

        setContent {
            renderContent(activity = this)
        }
    }

    @Composable
    private fun renderContent(activity: LoyaltyAccountStatementsBridgeActivity) {
        // The key is a constant, so the screen is created once and kept for as long as this
        // composition stays alive.
        val screenModel = remember(StatementsScreenModel) {
            ScreenRegistry.createScreen(StatementsScreenModel)
        }

        // Unlike the single-statement screen, this call passes no fillMaxSize modifier.
        showBridgeScreen(screenModel, activity.bridge)
    }
}
