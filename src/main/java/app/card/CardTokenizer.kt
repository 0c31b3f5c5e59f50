/*
 * Declares a suspending contract that exchanges a card type, number and expiry month and year for
 * nullable tokenization response data.
 */
package app.card

import app.payment.PaymentCardTokenizationResponseData
import chi.mobile.service.base.exception.ServiceException

interface CardTokenizer {
    @Throws(ServiceException::class)
    suspend fun tokenizeCard(
        cardType: String,
        creditCardNumber: String,
        expirationMonth: Int,
        expirationYear: Int
    ): PaymentCardTokenizationResponseData?
}
