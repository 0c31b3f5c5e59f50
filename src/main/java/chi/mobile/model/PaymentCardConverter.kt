/*
 * Converts a PaymentCard2 into a PresentPaymentCard by copying each field across unchanged.
 */
package chi.mobile.model

/**
 * Converts PaymentCard2 to PresentPaymentCard if it is complete.
 * Otherwise, returns null.
 */
fun PaymentCard2.toPaymentCard(): PresentPaymentCard? {
    // The !! assertions rely on isComplete meaning that cardName, cardType, creditCardNumber,
    // expirationMonth and expirationYear are all set; if isComplete were true with any of them
    // null, this would throw NullPointerException.
    return if (isComplete) {
        PresentPaymentCard(
            cardName = this.cardName!!,
            cardType = this.cardType!!,
            cardProductType = this.cardProductType,
            creditCardNumber = this.creditCardNumber!!,
            expirationMonth = this.expirationMonth!!,
            expirationYear = this.expirationYear!!,
            preferredCard = this.preferredCard,
            token = this.token,
            tokenKeyAlias = this.tokenKeyAlias,
            tokenResponseSignature = this.tokenResponseSignature,
            tokenResponseTimeStamp = this.tokenResponseTimeStamp,
            signupDate = this.signupDate,
            creditCardUseForReservations = this.creditCardUseForReservations
        )
    } else {
        null
    }
}
