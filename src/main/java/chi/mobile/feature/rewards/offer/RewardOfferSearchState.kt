/*
 * Search screen state: Initial before any data arrives, then Ready holding the offer content,
 * details and search form.
 */
package chi.mobile.feature.rewards.offer

import app.rewards.model.RewardOfferContent
import app.rewards.model.RewardOfferDetails
import app.search3.SearchFormState

sealed interface RewardOfferSearchState {

    data object Initial : RewardOfferSearchState {
        /**
         * Prints "Init" instead of the default data object text "Initial".
         */
        override fun toString() = "Init"
    }

    data class Ready(
        val content: RewardOfferContent,
        val details: RewardOfferDetails,
        val searchForm: SearchFormState,
    ) :
        RewardOfferSearchState
}
