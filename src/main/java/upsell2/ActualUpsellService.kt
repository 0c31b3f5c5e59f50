/*
 * Fetches a confirmation by id and returns a promotion only when its status is AVAILABLE, with an
 * empty description when none is set. Other statuses and fetch failures give null.
 */
package upsell2

import upsell3.UpsellStatus
import kotlin.coroutines.cancellation.CancellationException
import app.confirmation2.ConfirmationFetcher
import upsellmodel.UpsellPromotion

class ActualUpsellService(private val guestPromotionService: ConfirmationFetcher) :
    UpsellService {
    override suspend fun getUpsellPromotion(confirmationId: String): UpsellPromotion? {
        return try {
            val guestPromotion = guestPromotionService.fetchConfirmation(confirmationId)
            if (guestPromotion.status == UpsellStatus.AVAILABLE) {
                UpsellPromotion(
                    guestPromotion.description
                        ?: ""
                )
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

}
