/*
 * Contract for the add-loyalty-account screen model: it exposes state and events as flows, and
 * takes calls to select a program, submit or dismiss.
 */
package chi.mobile.feature.profile.loyalty.add

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import configs.LoyaltyProgramSummary
import ui.action.UiAction

interface AddLoyaltyAccountScreenModel : ScreenModel {

    val state: Flow<CompanyDetailsAdapter>

    val events: Flow<UiAction>

    fun selectLoyaltyProgram(
        loyaltyProgram: LoyaltyProgramSummary,
    )

    fun submitAccount()

    fun dismiss()
}
