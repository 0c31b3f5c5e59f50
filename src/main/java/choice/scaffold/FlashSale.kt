package choice.scaffold

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import countdown.CountDownTimer2
import chi.mobile.model.DateSpan2
import androidx.compose.ui.res.stringResource as formattedStringResource
import app.ui.text2.displayText
import kotlin.time.Duration.Companion.milliseconds

/**
 * Displays a text indicating the time left until the end of a flash sale.
 *
 * This composable takes a [DateSpan2] as a parameter and counts down to its end.
 * It then displays a text string that indicates the time left until the end of the sale, in either a
 * longer format that includes days, hours, minutes, and seconds, or, when less than a day is left, a shorter
 * format that only includes hours, minutes, and seconds.
 *
 * @param dateSpan The [DateSpan2] representing the duration of the flash sale.
 */
@Composable
fun FlashSaleEndingIn(dateSpan: DateSpan2) {
    // Keyed on the end time, so recomposition keeps the running timer and a new one starts only
    // when the sale end changes.
    val countDownTimer = remember(dateSpan.end) { CountDownTimer2(dateSpan.end) }
    // Until the first value arrives this is 0, which shows the shorter format with all fields at
    // zero.
    val timeLeft by countDownTimer.countDownFlow.collectAsState(initial = 0L)
    // For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. The sub-second part
    // is ignored.
    val (text, contentDescription) = timeLeft.milliseconds.toComponents { days, hours, minutes, seconds, _ ->
        if (days > 0) {
            // The visible text and the spoken description use the same values, so they always
            // agree.
            Pair(
                formattedStringResource(FlashSaleStrings.countDownMoreThanOneDay, days, hours, minutes, seconds),
                AnnotatedString(formattedStringResource(FlashSaleStrings.countDownMoreThanOneDayDescription, days, hours, minutes, seconds))
            )
        } else {
            Pair(
                formattedStringResource(FlashSaleStrings.countDownLessThanOneDay, hours, minutes, seconds),
                AnnotatedString(formattedStringResource(FlashSaleStrings.countDownLessThanOneDayDescription, hours, minutes, seconds))
            )
        }
    }

    displayText(text, Modifier.semantics { this.contentDescription = contentDescription.text })
}
