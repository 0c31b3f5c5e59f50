/*
 * Tokenizes a payment card by posting its number and expiry to the hotel-pt endpoint and returning
 * the response data. Numbers that fail a local check return null without any request being made. A
 * status other than 200, or a response that carries faults or no data, throws ServiceException.
 */
package payment

import app.card.CardTokenizer
import chi.mobile.service.base.exception.Errors
import chi.mobile.service.base.exception.ServiceException
import formatting.padZero
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import app.payment.PaymentCardTokenizationResponseData
import app.payment.PaymentCardTokenizationRequestData
import app.payment2.PaymentCardTokenizationResponse

class PaymentTokenizer(private val httpClient: HttpClient) :
    CardTokenizer {

    /**
     * True only for an empty, non-null card type with a non-empty number under 13 characters: type
     * "" with number "41111" is rejected, while type "VISA" with the same number passes this
     * check.
     */
    private fun isInvalidShortCard(cardType: String?, number: String?): Boolean =
        cardType != null && cardType.isEmpty()
                && !number.isNullOrEmpty()
                && number.length < 13

    private fun isMaskedNumber(number: String?): Boolean = !number.isNullOrEmpty() && number[0] == '*'

    private fun startsWithReservedDigit(number: String?): Boolean =
        !number.isNullOrEmpty() && (number[0] == '7' || number[0] == '9')

    /**
     * A number is rejected if it starts with '*', '7' or '9', or if it fails the short-card check.
     */
    private fun isRejectedCard(cardType: String?, number: String?): Boolean =
        isMaskedNumber(number) || startsWithReservedDigit(number) || isInvalidShortCard(cardType = cardType, number = number)

    @Throws(ServiceException::class)
    override suspend fun tokenizeCard(
        cardType: String,
        creditCardNumber: String,
        expirationMonth: Int,
        expirationYear: Int,
    ): PaymentCardTokenizationResponseData? {

        if (isRejectedCard(cardType = cardType, number = creditCardNumber)) {
            return null
        }

        val response = httpClient.post("hotel-pt") {
            contentType(ContentType.Application.Json)
            // The expiry is sent as the month and the year, each passed through padZero, joined by
            // a slash.
            setBody(
                PaymentCardTokenizationRequestData(
                    creditCardNumber = creditCardNumber,
                    expiryDate = "${expirationMonth.padZero("")}/${expirationYear.padZero("")}"
                )
            )
        }

        // Any status other than 200 throws, other success codes included; only 400 maps to a
        // business error tied to the creditCardNumber field.
        if (response.status != HttpStatusCode.OK) {
            throw when (response.status) {
                HttpStatusCode.BadRequest -> {
                    ServiceException.Business(
                        errors = Errors(mapOf("creditCardNumber" to "Invalid credit card number.")),
                        message = "Invalid credit card number.",
                        null
                    )
                }
                else -> ServiceException.unexpected(null, null)
            }
        }

        val body = response.body<PaymentCardTokenizationResponse>()

        // Because data is checked for non-null here, a null return can only come from the local
        // rejection above.
        return if (body.faults.isEmpty() && body.data != null) {
            body.data
        } else {
            throw ServiceException.invalidResponse()
        }
    }
}
