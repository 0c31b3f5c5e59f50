package chi.mobile.feature.tellenix.application

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import navigation.result.navigationResult
import org.koin.core.parameter.parametersOf
import tellenix.ui.ApprovalStatus

/**
 * The card application page for [pageName]; once the page reports an outcome it is handed back
 * under the key "TellenixApplicationScreen" and the screen closes.
 */
class TellenixApplicationScreen(
    private val pageName: String,
    private val fpid: String,
    private val targetUrl: String,
) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val resultStore = navigator.navigationResult
        val model = koinScreenModel<TellenixApplicationContract> { parametersOf(pageName, targetUrl, fpid) }
        val status by model.approvalStatus.collectAsState()
        LaunchedEffect(status) {
            if (status != ApprovalStatus.None) {
                resultStore.setResult("TellenixApplicationScreen", status)
            }
        }
        tellenix.ui.TellenixApplicationScreen(model)
    }
}
