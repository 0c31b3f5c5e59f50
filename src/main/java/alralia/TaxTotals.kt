/*
 * One tax line: a label from the charge type and a formatted amount.
 */
package alralia

import ui.displaytext.DisplayText

data class TaxTotals (
        val chargeType: DisplayText,
        val chargeAmount: DisplayText
)
