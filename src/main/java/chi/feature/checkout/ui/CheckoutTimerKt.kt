/*
 * Shows a full-width checkout countdown banner for a remaining time given in milliseconds.
 * CheckoutTimer turns the time into a minutes-and-seconds string through formatTime. It picks the
 * normal or alert colours by whether more than five minutes remain, and lays out the prefix, the
 * bold time and the suffix. While composing, it also makes an accessibility announcement when the
 * whole-second count is exactly 300 or 120.
 */
package chi.feature.checkout.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.drabenix.android.util.firebase.FirebaseUtil
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder
import org.koin.compose.koinInject
import java.util.concurrent.TimeUnit
import resources.R
import theme.AppColors

@Composable
fun CheckoutTimer(timeMillis: Long) {
    val feature: FirebaseUtil = koinInject()
    // Keyed on timeMillis, so the text is rebuilt whenever a new remaining time is passed in; e.g.
    // 125,400 ms gives "02:05".
    val timerText by remember(timeMillis) { derivedStateOf { formatTime(timeMillis) } }
    // The app's timer colours: the normal pair, and the alert pair for the last five minutes.
    val timerBackground = colorResource(AppColors.timerBackground)
    val timerContent = colorResource(AppColors.timerText)
    val timerWarningBackground = colorResource(AppColors.timerAlertBackground)
    val timerWarningContent = colorResource(AppColors.timerAlertText)
    val backgroundColor by
        remember(timeMillis) {
            derivedStateOf {
                // The test is strict: 300,001 ms keeps the normal background, while exactly
                // 300,000 ms already switches to the alert pair.
                if (timeMillis > TimeUnit.MINUTES.toMillis(5)) timerBackground else timerWarningBackground
            }
        }
    val contentColor by
        remember(timeMillis) {
            derivedStateOf {
                // Uses the same cut and the same key as the background, so text and background
                // colours switch together.
                if (timeMillis > TimeUnit.MINUTES.toMillis(5)) timerContent else timerWarningContent
            }
        }

    Surface(
        color = backgroundColor,
        contentColor = contentColor,
        content = {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The text reads as prefix, space, bold time, space, suffix, and the separating
                // spaces are appended here.
                Text(
                    text =
                        buildAnnotatedString {
                            append(stringResource(R.string.checkout_timer_prefix))
                            append(" ")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(timerText)
                            }
                            append(" ")
                            append(stringResource(R.string.checkout_timer_suffix))
                        }
                )
            }
        }
    )

    // Announce the remaining time for accessibility at five and at two minutes.
    val minutesSeconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis)
    // toSeconds truncates, so any value from 300,000 to 300,999 ms matches 300, and any value from
    // 120,000 to 120,999 ms matches 120; every other value announces nothing.
    when (minutesSeconds) {
        300L -> {
            // The count given to pluralStringResource both selects the plural form and fills the
            // format argument.
            val announcementText =
                stringResource(
                    R.string.checkout_timer_announcement,
                    pluralStringResource(R.plurals.checkout_timer_minutes, 5, 5)
                )
            // The announcement goes through the View that hosts this composition.
            LocalView.current.announceForAccessibility(announcementText)
        }
        120L -> {
            val announcementText =
                stringResource(
                    R.string.checkout_timer_announcement,
                    pluralStringResource(R.plurals.checkout_timer_minutes, 2, 2)
                )
            LocalView.current.announceForAccessibility(announcementText)
        }
    }
}

/**
 * minimumPrintedDigits(2) applies to both appended fields and printZeroAlways keeps zero fields,
 * so 0 ms prints "00:00" and 65,000 ms prints "01:05".
 */
private fun formatTime(timeMillis: Long): String {
    val builder = PeriodFormatterBuilder()
    builder.printZeroAlways()
    builder.minimumPrintedDigits(2)
    builder.appendMinutes()
    builder.appendSuffix(":")
    builder.appendSeconds()

    // Milliseconds are not printed and are not rounded, so 59,999 ms shows "00:59".
    return builder.toFormatter().print(Duration(timeMillis).toPeriod().normalizedStandard())
}
