/*
 * Holds an optional fee total plus fees as nested lists of label and amount pairs.
 */
package chi.mobile.feature.booking.screenmodel

import decimal.Decimal
import kotlin.Pair as Pair2
import ui.displaytext.DisplayText

data class RoomFee(
    val total: Decimal?,
    val feesList: List<List<Pair2<DisplayText, Decimal>>>,
)
