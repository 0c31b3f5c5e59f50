package formatting

import decimal.Decimal
import ui.displaytext.DisplayText

/**
 * A points amount as display text: thousands grouped when [withGrouping] ("12,500"), followed by
 * " pts" when [withUnit].
 */
fun formatPoints(points: Decimal, withGrouping: Boolean = false, withUnit: Boolean = false): DisplayText {
    val formatted = points.format(if (withGrouping) "#,###" else "#")
    return DisplayText.string(if (withUnit) "$formatted pts" else formatted)
}
