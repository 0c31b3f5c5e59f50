/*
 * Voyager screen that resolves its screen model through Koin and passes it to the shared support
 * content composable.
 */
package chi.mobile.feature.support.base

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import supportscreen.CustomerSupportContent

class CustomerSupportScreen: Screen {

    @Composable
    override fun Content() {
        val screenModel = koinScreenModel<CustomerSupportScreenModel>()
        CustomerSupportContent(screenModel = screenModel)
    }
}
