/*
 * Models the rate states: Init with no data, Standard with rate options and a client-file form,
 * and LanveDor with a travel type, a company name and rate options.
 */
package app.rate

import clientfile.ClientFileFormState
import hotel.search.TravelType
import ui.displaytext.DisplayText

sealed interface RateState {
    data object Init : RateState

    data class Standard(
        val rateOptions: List<RateOption>,
        val clientFileFormState: ClientFileFormState,
    ) : RateState

    data class LanveDor(
        val travelType: TravelType,
        val companyName: DisplayText,
        val rateOptions: List<RateOption>,
    ) : RateState
}
