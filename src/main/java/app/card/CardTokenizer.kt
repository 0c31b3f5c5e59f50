package app.card

import app.payment2.PaymentCardTokenizationResponse
import chi.mobile.service.base.exception.ServiceException

interface CardTokenizer {
    @Throws(ServiceException::class)
    suspend fun tokenizeCard(
        cardType: String,
        creditCardNumber: String,
        expirationMonth: Int,
        expirationYear: Int
    ): PaymentCardTokenizationResponse
}
