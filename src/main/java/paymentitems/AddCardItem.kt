package paymentitems

import paymentcard.MakePreferredPaymentCardViewModel

/**
 * The entry that adds a card to the profile's payment list; form is the open add form, or null
 * while no card is being added.
 */
data class AddCardItem(
    val form: MakePreferredPaymentCardViewModel?,
)
