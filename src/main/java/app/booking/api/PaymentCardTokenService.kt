/*
 * Sends a card number and expiry date as the request body to the hotel-pt endpoint and returns the
 * tokenization response. The request runs synchronously on the calling thread. Any IOException,
 * including the one raised here for a missing body, is rethrown as the result of toApiException.
 */
package app.booking.api

import servicecall.ServiceCall
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.PaymentCardTokenizationRequestData
import com.drabenix.androiddata.service.webapi.model.response.PaymentCardTokenizationServiceResponse
import java.io.IOException
import retrofit2.http.Body
import retrofit2.http.POST

open class PaymentCardTokenService(private val api: PaymentCardTokenApi) : ServiceResponseHelper() {
    fun tokenizePaymentCard(
        creditCardNumber: String,
        expiryDate: String
    ): PaymentCardTokenizationServiceResponse {
        Logger2.debug("PaymentTokenService#postPaymentData")
        // The raw card number and expiry date are placed in the request object unchanged; nothing
        // here formats or validates them.
        val cardData = PaymentCardTokenizationRequestData(creditCardNumber, expiryDate)
        try {
            val response = api.postPaymentData(cardData).execute()
            // No checkResponse here; Retrofit returns a null body for non-2xx responses, so a
            // missing body is raised as an IOException and mapped below.
            return response.body() ?: throw IOException("Empty payment token response")
        } catch (e: IOException) {
            throw toApiException(e)
        }
    }

    interface PaymentCardTokenApi {
        @POST("hotel-pt")
        fun postPaymentData(
            @Body paymentCardData: PaymentCardTokenizationRequestData
        ): ServiceCall<PaymentCardTokenizationServiceResponse>
    }
}
