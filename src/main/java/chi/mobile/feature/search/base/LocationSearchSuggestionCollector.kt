/*
 * Applies a chosen client suggestion to the search by setting the query, deriving a travel type
 * and selecting the first rate plan.
 */
package chi.mobile.feature.search.base

import clientfile.state.ClientFileState
import clientfile.state.toClientFile
import app.rate.RateInfo
import hotel.search.TravelType

class LocationSearchSuggestionCollector(private val model: ActualSearchScreenModel) {
    suspend operator fun invoke(selectedData: ClientFileState?) {
        // Prefers enteredClientId and falls back to guestProfileClientId, so a null selection sets
        // a null query.
        model.updateSearchQuery(selectedData?.enteredClientId ?: selectedData?.guestProfileClientId)

        // This is null when SMB is off. With SMB on, anything but smbParticipant == true gives
        // Personal, a null selection included.
        val travelType = when {
            model.firebase.isSmbActive() -> {
                if (selectedData?.toClientFile()?.smbParticipant == true) {
                    TravelType.Business
                } else {
                    TravelType.Personal
                }
            }

            else -> null
        }

        // With no rate plans the method returns here, so the query stays updated but no RateInfo
        // is set.
        val ratePlan =
            selectedData?.toClientFile()?.ratePlans?.firstOrNull() ?: return
        model.setSelectedItem(
            RateInfo(
                selectedRateCode = ratePlan.ratePlanCode,
                selectedRateDesc = ratePlan.name,
                travelType = travelType
            )
        )
    }
}
