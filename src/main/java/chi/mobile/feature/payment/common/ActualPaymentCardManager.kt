/*
 * Implements PaymentCardManager on top of the guest profile. Cards are read from the profile flow
 * and converted with toPaymentCard. Each edit reads the current profile value, builds a whole new
 * card list and writes it back through updatePaymentCards. When no profile is present, the edits
 * return without writing anything.
 */
package chi.mobile.feature.payment.common

import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestPaymentCard
import chi.mobile.model.PaymentCard2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ActualPaymentCardManager(
    private val guestProfileService: GuestProfileFlowService,
) : PaymentCardManager {

    /**
     * A null profile or a null card list emits an empty list rather than null.
     */
    override val cards: Flow<List<PaymentCard2>> = guestProfileService
        .profileFlow()
        .map { it?.paymentCards?.map(GuestPaymentCard::toPaymentCard).orEmpty() }

    override suspend fun removeCard(
        paymentCard: PaymentCard2,
        newDefaultCard: PaymentCard2?,
    ) {
        // Edits start from the profile's current value, not from the cards flow, and do nothing if
        // there is no profile or no card list.
        val profile = guestProfileService.profileFlow().value ?: return
        val paymentCards = profile.paymentCards?.map(GuestPaymentCard::toPaymentCard) ?: return

        guestProfileService.updatePaymentCards(
            paymentCards
                .filter { it != paymentCard }
                .toMutableList()
                .also { list ->
                    if (newDefaultCard != null) {
                        // The card equal to newDefaultCard keeps its position and is replaced by a
                        // copy flagged as preferred.
                        list[list.indexOf(newDefaultCard)] = newDefaultCard.copy(
                            preferredCard = true,
                        )
                    }
                }
                .toList(),
        )
    }

    override suspend fun addCard(paymentCard: PaymentCard2) {
        val profile = guestProfileService.profileFlow().value ?: return
        // Unlike remove and update, this still adds a card when the profile has no card list,
        // because a null list becomes empty.
        val paymentCards = profile.paymentCards?.map(GuestPaymentCard::toPaymentCard).orEmpty()

        guestProfileService.updatePaymentCards(
            (if (paymentCard.preferredCard) {
                // When the new card is preferred, the flag is cleared on every existing card, so
                // only the added card is flagged.
                paymentCards.map { card -> card.copy(preferredCard = false) }
            } else {
                paymentCards
            }).toMutableList()
                .apply { add(paymentCard) },
        )
    }

    override suspend fun updateCard(
        originalPaymentCard: PaymentCard2,
        updatedPaymentCard: PaymentCard2,
    ) {
        val profile = guestProfileService.profileFlow().value ?: return
        val paymentCards = profile.paymentCards?.map(GuestPaymentCard::toPaymentCard) ?: return
        val index = paymentCards.indexOf(originalPaymentCard)
        // A change to the preferred flag in either direction first resets every card to not
        // preferred. For example, setting card B to preferred clears the flag on card A.
        val newList = if (originalPaymentCard.preferredCard != updatedPaymentCard.preferredCard) {
            paymentCards.map { card -> card.copy(preferredCard = false) }
        } else {
            paymentCards
        }.toMutableList()
        // The edited card goes back at the original card's index, so list order is kept.
        newList[index] = updatedPaymentCard

        guestProfileService.updatePaymentCards(newList)
    }
}
