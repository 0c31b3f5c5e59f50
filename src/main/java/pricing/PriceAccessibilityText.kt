package pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import app.checkout2.TextFormatter
import resources.R
import ui.displaytext.DisplayText
import vu.resolve
import java.math.BigDecimal

/**
 * The spoken form of a room's price: the total [price] and, when the room is paid with [points]
 * as well, the points line as it is shown under the price ("Points: 12,000"), read as one text.
 */
@Composable
fun priceAccessibilityText(price: DisplayText, points: BigDecimal?): AnnotatedString =
    buildAnnotatedString {
        append(resolve(price))
        points?.let {
            append(" ")
            append(stringResource(R.string.points_format, TextFormatter.formatIntegerValue(it, true, false)))
        }
    }
