package chi.mobile.feature.search.base

import clientfile.ClientFileState
import clientfile.clientFile
import app.rate.RateInfo
import hotel.search.TravelType

class LocationSearchSuggestionCollector(private val model: SearchScreenModel) {
    suspend operator fun invoke(selectedData: ClientFileState?) {
        model.updateSearchQuery(selectedData?.name ?: selectedData?.code)

        // Only a business context gets a travel type; there, anything but a confirmed participant
        // counts as Personal.
        val travelType = when {
            model.searchContextProvider.isBusiness() -> {
                if (selectedData?.clientFile?.smbParticipant == true) {
                    TravelType.Business
                } else {
                    TravelType.Personal
                }
            }

            else -> null
        }

        // With no rate plan the selected item stays unchanged, but the query is already updated.
        val ratePlan =
            selectedData?.clientFile?.ratePlans?.firstOrNull() ?: return
        model.setSelectedItem(
            RateInfo(
                code = ratePlan.ratePlanCode,
                description = ratePlan.name,
                travelType = travelType
            )
        )
    }
}
