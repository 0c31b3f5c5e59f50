/*
 * Models a screen state that is either Init or Ready, carrying room rate section models and
 * extra-bed texts keyed by amenity type.
 */
package chi.mobile.feature.info.ui.rates

import ui.displaytext.DisplayText
import hotel.domain.AmenityType
import landevo.model.LandeVoSection

sealed interface LandeVoState {
    data object Init : LandeVoState
    data class Ready(
        val roomRateSectionModels: List<LandeVoSection>,
        val extraBedDetails: List<Pair<AmenityType, DisplayText>>,
    ) : LandeVoState
}
