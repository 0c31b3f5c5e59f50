/*
 * Contract for the rate picker's model: it handles RateAction values and exposes rate state,
 * one-off UI effects, the current rate code and a per-code selectability check.
 */
package chi.mobile.feature.search.rate

import app.mvi.ActionHandler
import app.rate.RateAction
import app.rate.RateState
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import ui.action.UiAction

interface SearchRateScreenModel :
    ScreenModel,
    ActionHandler<RateAction> {
    val state: Flow<RateState>
    val effects: Flow<UiAction>
    val rateCode: String

    fun isRateSelectable(rateCode: String): Boolean
}
