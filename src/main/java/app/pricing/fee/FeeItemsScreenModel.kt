/*
 * Screen model contract that streams lists of single fee labels.
 */
package app.pricing.fee

import kotlinx.coroutines.flow.Flow
import app.pricing.offer.Label
import app.screenmodel.ScreenModelOwner

interface FeeItemsScreenModel : ScreenModelOwner {
    fun feeItemsFlow(): Flow<List<Label.SingleLabel>>
}
