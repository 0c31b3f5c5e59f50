/*
 * Posts a guest's loyalty program ID, account number and last name as a form to the loyalty-status
 * endpoint and returns the parsed response. The call runs synchronously through execute, and its
 * response passes through the inherited checkResponse. Any IOException is converted by
 * toApiException before it is rethrown.
 */
package app.booking.api

import servicecall.ServiceCall
import com.drabenix.androiddata.service.webapi.model.response.LoyaltyStatusServiceResponse
import java.io.IOException
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class LoyaltyStatusService(private val api: LoyaltyStatusApi) : ServiceResponseHelper() {
    fun fetchLoyaltyStatus(
        loyaltyProgramId: String?,
        loyaltyAccountNumber: String?,
        loyaltyAccountLastName: String?
    ) = try {
        // The !! makes a null result from checkResponse throw NullPointerException instead of
        // returning null to the caller.
        checkResponse(
            api.requestLoyaltyStatus(
                loyaltyProgramId,
                loyaltyAccountNumber,
                loyaltyAccountLastName
            ).execute()
        )!!
    } catch (e: IOException) {
        throw toApiException(e)
    }

    interface LoyaltyStatusApi {
        @FormUrlEncoded
        @POST("webapi/guest/loyalty-status")
        fun requestLoyaltyStatus(
            @Field("loyaltyProgramId") loyaltyProgramId: String?,
            @Field("loyaltyAccountNumber") loyaltyAccountNumber: String?,
            @Field("loyaltyAccountLastName") loyaltyAccountLastName: String?
        ): ServiceCall<LoyaltyStatusServiceResponse>
    }
}
