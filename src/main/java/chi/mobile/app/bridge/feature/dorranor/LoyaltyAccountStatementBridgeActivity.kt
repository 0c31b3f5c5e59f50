/*
 * Shows one loyalty statement, chosen by a start date passed in the launching intent. onCreate
 * sets up window insets and the base activity, then hands rendering to renderContent.
 * renderContent reads the date and wraps it in a StatementDateScreenModel key. It builds the
 * screen through ScreenRegistry and shows it full size, with the activity's BridgeActionHandler
 * receiving its actions.
 */
package chi.mobile.app.bridge.feature.dorranor

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import chi.mobile.app.bridge.feature.base.BridgeActionHandler
import chi.mobile.app.bridge.feature.base.showBridgeScreen
import app.model.GardaTro as StatementDateScreenModel
import org.koin.android.ext.android.inject
import app.repository.ReferenceDataRepository
import screen.dsl.ScreenRegistry
import app.base.ui.BaseActivity

/**
 * Bridge screen for a single loyalty account statement, selected by its start date.
 */
class LoyaltyAccountStatementBridgeActivity : BaseActivity() {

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
    private fun renderContent(activity: LoyaltyAccountStatementBridgeActivity) {
        // The !! throws if the extra is absent, so every launch of this activity must put the
        // start date under this exact key.
        val statementStartDate = activity.intent
            .getStringExtra("chi.mobile.app.intent.extra.EXTRA_STATEMENT_START_DATE")!!

        val screenKey = StatementDateScreenModel(statementStartDate)
        // remember keeps the created screen across recompositions and rebuilds it only when
        // screenKey is no longer equal to the previous key.
        val screenModel = remember(screenKey) {
            ScreenRegistry.createScreen(screenKey)
        }

        showBridgeScreen(screenModel, activity.bridge, Modifier.fillMaxSize())
    }

    companion object
}
