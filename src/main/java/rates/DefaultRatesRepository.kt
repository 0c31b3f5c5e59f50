package rates

import app.booking.api.HotelService
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The default implementation of [RatesRepository].
 *
 * The [fetchRates] method executes a request to get room rates by given
 * criteria and stores a successful response in the [rates] flow object.
 */

internal class DefaultRatesRepository(
    private val hotelService: HotelService,
) : RatesRepository {
    /**
     * Holds the last successful response. It stays null until the first success, and a failure
     * leaves the old value in place.
     */
    val rates: MutableStateFlow<List<LandeVoServiceResponse>?> = MutableStateFlow(null)

    override suspend fun fetchRates(criteria: LandeVoCriteria): Result<List<LandeVoServiceResponse>> {
        return runCatching {
            hotelService.suspendGetHotelLandeVoMulti(criteria)
        }.onSuccess { response ->
            rates.update { response }
        }.onFailure {
            // The failure is only logged here. The same failed Result still goes back to the
            // caller.
            Logger2.debug("RatesRepository", "Failed to fetch room rates.", it)
        }
    }

}
