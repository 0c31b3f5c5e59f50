/*
 * Keeps the hotel search criteria and filter criteria in two state flows behind
 * SearchContextProvider. Filter criteria start from the legacy copy in SearchPreferences, and each
 * change is saved back there in legacy form. Most setters copy the current SearchCriteria with one
 * field changed. reset instead builds a fresh one from the first rate plans of the voucher and the
 * client file. A login listener, registered on the event bus at construction, widens the rate plan
 * codes after sign-in.
 */
package app.reservation.map

import app.hotel.Brand2
import clientfile.repo.ClientFileRepository
import clientfile.state.toClientFile
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.model.enums.AmenityFilter
import com.drabenix.android.model.enums.Brand
import com.drabenix.android.model.enums.StarRating
import com.drabenix.android.model.filter.LegacyFilterCriteria
import com.drabenix.android.model.filter.PriceFilter
import com.drabenix.android.prefs.SearchPreferences
import com.drabenix.androidcommon.util.RatePlanCodes
import hotel.search.FilterCriteria
import hotel.search.SearchCriteria
import hotel.domain.Amenity
import hotel.domain.StayLimit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.base.ui.SignInActivity
import app.search4.SearchContextProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.voucher.VoucherHolder

class SearchCriteriaStore(
    private val eventBus: EventBus,
    private val searchPrefs: SearchPreferences,
    private val benefitCodeRepository: VoucherHolder,
    private val clientFileRepository: ClientFileRepository,
) : SearchContextProvider {
    /**
     * Starts with RACK and only grows: reset unions new codes into it, and nothing here removes
     * any.
     */
    private var sourceCodes: Set<String> = setOf("RACK")

    private val loginListener = LoginListener()
    private val searchCriteriaFlow = MutableStateFlow(SearchCriteria())
    /**
     * Read from preferences once, at construction; after that, reads come from the flow.
     */
    private val filterCriteriaFlow = MutableStateFlow(toFilterCriteria(searchPrefs.getFilterCriteria()))

    init {
        eventBus.register(loginListener)
    }

    override fun setCode(code: String) {
        setSearchCriteria(getSearchCriteria().copy(checkOutRateCode = code))
    }

    override fun getSearchCriteria(): SearchCriteria = searchCriteriaFlow.value

    override fun setFilterCriteria(filterCriteria: FilterCriteria) {
        // The flow keeps the full value, but preferences get the legacy conversion, which drops
        // brands or amenities that have no legacy match.
        filterCriteriaFlow.value = filterCriteria
        searchPrefs.setFilterCriteria(toLegacyFilterCriteria(filterCriteria))
    }

    override fun setRooms(rooms: Int) {
        setSearchCriteria(getSearchCriteria().copy(rooms = rooms))
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
        searchCriteriaFlow.value = searchCriteria
    }

    override fun reset() {
        // The voucher entry is added before the client file entry, so when both exist the
        // voucher's rate becomes the selected one below.
        val rewardInfoList = mutableListOf<Pair<String, String>>()
        val benefitCode = benefitCodeRepository.getVoucher()
        if (benefitCode != null) {
            val promoList = benefitCode.ratePlans ?: emptyList()
            // Only the voucher's first rate plan is used, and a null code or name becomes an empty
            // string.
            promoList.firstOrNull()?.let { promo ->
                rewardInfoList.add(Pair(promo.ratePlanCode ?: "", promo.name ?: ""))
            }
        }
        val clientFileState = clientFileRepository.state
        if (clientFileState != null) {
            val clientFile = clientFileState.toClientFile()
            if (clientFile != null) {
                val firstParade = clientFile.ratePlans?.firstOrNull()
                if (firstParade != null) {
                    rewardInfoList.add(Pair(firstParade.ratePlanCode, firstParade.name))
                }
            }
        }
        val rewardInfos = rewardInfoList.toList()

        // Example: voucher plan A and client plan B give selected A and sourceCodes {RACK, A, B}.
        // A later reset with neither selects RACK / Best Available but keeps {RACK, A, B}.
        val firstReward = rewardInfos.firstOrNull() ?: Pair("RACK", "Best Available")
        sourceCodes = sourceCodes + rewardInfos.map { it.first }.toSet()
        // Replaces the whole value, so rooms, radius and other fields set earlier fall back to the
        // SearchCriteria defaults.
        searchCriteriaFlow.value = SearchCriteria(
            selectedRateCode = firstReward.first,
            selectedRateDesc = firstReward.second,
            clientFileId = clientFileRepository.state.let { state ->
                state.toClientFile()?.code
            },
            ratePlanCodes = sourceCodes,
        )
        ChoiceData.instance.restoreReservation()
    }

    override fun setRadiusInMiles(radiusInMiles: Int) {
        // update re-runs the lambda if another writer changed the value in between, so the nested
        // placeDetails copy is not lost.
        searchCriteriaFlow.update {
            it.copy(placeDetails = it.placeDetails.copy(radiusInMiles = radiusInMiles))
        }
    }

    override fun getFilterCriteria(): FilterCriteria = filterCriteriaFlow.value

    override fun setPromoCode(code: String) {
        setSearchCriteria(getSearchCriteria().copy(hotelCode = code))
    }

    /**
     * Returns the mutable flow itself, so observers can also write to it without going through the
     * setters.
     */
    override fun observeSearchCriteria(): MutableStateFlow<SearchCriteria> = searchCriteriaFlow

    /**
     * Rating is mapped by enum constant name, and valueOf throws if the name is missing. Brand and
     * amenity codes with no match are skipped.
     */
    private fun toFilterCriteria(criteria: LegacyFilterCriteria) = FilterCriteria(
        distance = criteria.distance,
        isOnlyAvailable = criteria.isOnlyAvailable,
        rating = StayLimit.valueOf(criteria.rating.name),
        brands = buildSet {
            criteria.brands.forEach {
                Brand2.fromCode(it.code)?.let { brand ->
                    add(brand)
                }
            }
        },
        amenities = buildSet {
            criteria.amenities.forEach {
                Amenity.fromCode(it.code)?.let { amenity ->
                    add(amenity)
                }
            }
        },
    )

    /**
     * A new PriceFilter() is written on every save, replacing whatever price filter was stored
     * before.
     */
    private fun toLegacyFilterCriteria(criteria: FilterCriteria) = LegacyFilterCriteria(
        criteria.distance,
        criteria.isOnlyAvailable,
        StarRating.valueOf(criteria.rating.name),
        buildSet {
            criteria.brands.forEach {
                Brand.forBrandCode(it.code)?.let { brand ->
                    add(brand)
                }
            }
        },
        buildSet {
            criteria.amenities.forEach {
                AmenityFilter.fromCode(it.code)?.let { amenity ->
                    add(amenity)
                }
            }
        },
        PriceFilter(),
    )

    private inner class LoginListener {
        @Subscribe
        fun onLoginComplete(@Suppress("UNUSED_PARAMETER") event: SignInActivity.LoginResultEvent) {
            // The event's payload is ignored; its arrival only triggers this check of the
            // currently selected rate code.
            val selectedRateCode = searchCriteriaFlow.value.selectedRateCode
            if (RatePlanCodes.isSrdOrPpc(selectedRateCode) && ChoiceData.instance.isLoggedIn()) {
                // PPC is added to this criteria value only; sourceCodes stays unchanged, so the
                // next reset rebuilds ratePlanCodes without PPC.
                searchCriteriaFlow.update { it.copy(ratePlanCodes = sourceCodes + setOf("PPC")) }
            }
        }
    }
}
