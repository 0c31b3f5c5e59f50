/*
 * Contract for the support screen model, exposing a single observable state stream to the UI.
 */
package chi.mobile.feature.support.base

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow

interface CustomerSupportScreenModel : ScreenModel {
    val state: StateFlow<CustomerSupportScreenState>
}
