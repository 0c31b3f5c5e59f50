/*
 * Declares a suspending fetch of rate responses for given criteria, reporting success or failure
 * as a Result.
 */
package rates

import com.drabenix.androiddata.service.webapi.model.request.LandeVoCriteria
import com.drabenix.androiddata.service.webapi.model.response.LandeVoServiceResponse

interface RatesRepository {
    suspend fun fetchRates(criteria: LandeVoCriteria): Result<List<LandeVoServiceResponse>>
}
