/*
 * Loyalty screen contract: a state flow and a UiAction event flow, plus a call to select an
 * account.
 */
package chi.mobile.feature.profile.loyalty.view

import ui.action.UiAction
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow

interface ViewLoyaltyProgramsScreenModel : ScreenModel {
    val state: Flow<LoyaltyProgramsState>
    val events: Flow<UiAction>

    fun selectLoyaltyAccount(loyaltyAccountItem: LoyaltyAccountItem)
}
