/*
 * Joins the privacy screen's state, action handling and Voyager screen-model contracts into one
 * interface.
 */
package chi.mobile.feature.about.privacy

import cafe.adriel.voyager.core.model.ScreenModel
import app.mvi.ActionHandler
import app.mvi.StateHolder

interface PrivacyScreenModel : StateHolder<PrivacyUiState>, ActionHandler<PrivacyScreenAction>, ScreenModel
