package paymentitems

import chi.mobile.model.PaymentCard2
import paymentcard.PaymentCardPreferenceViewModel

/**
 * A saved card in the profile's payment list. isSupported is false when the card's type is not
 * among the accepted ones; form is the open edit form of this card, or null when it is not being
 * edited.
 */
data class PaymentCardItem(
    val card: PaymentCard2,
    val isSupported: Boolean,
    val form: PaymentCardPreferenceViewModel?,
)
