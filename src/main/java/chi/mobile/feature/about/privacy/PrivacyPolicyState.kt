package chi.mobile.feature.about.privacy

import cafe.adriel.voyager.core.model.ScreenModel
import app.mvi.ActionHandler
import app.mvi.StateHolder

/**
 * Combines state exposure, action handling and Voyager screen-model lifecycle in one contract.
 */
internal interface PrivacyPolicyState : StateHolder<PrivacyUiState>, ActionHandler<PrivacyScreenAction>, ScreenModel
