/*
 * Renders a circular countdown badge for the shopping cart from a flow of remaining milliseconds.
 * ShoppingCartTimer collects the flow as Compose state and splits the value into zero-padded
 * minutes and seconds. It wraps that time between localized prefix and suffix strings, with the
 * time in bold. At five minutes or less the badge switches to error container colors, and screen
 * readers hear only a pluralized count.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import ia.ChoiceTheme
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.flow.Flow
import resourceids.IconResourceIds
import resourceids.TimerPlurals
import androidx.compose.ui.unit.dp
import app.ui.text2.displayAnnotatedText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

@Composable
fun ShoppingCartTimer(timer: Flow<Long>, modifier: Modifier = Modifier) {
    // Shows 15 minutes until the timer emits its first value
    val state = timer.collectAsState(900_000L)
    // Highlighted once five minutes or less remain
    val isUrgent = remainingMillis(state) <= 300_000L
    val millis = remainingMillis(state)
    // Integer division truncates: 125_400 ms gives 125 seconds, which splits into 2 minutes and 5
    // seconds and is shown as 02:05.
    val totalSeconds = millis / MILLIS_PER_SECOND
    val minutes = (totalSeconds / SECONDS_PER_MINUTE).toInt()
    val seconds = ((remainingMillis(state) / MILLIS_PER_SECOND) % SECONDS_PER_MINUTE).toInt()
    // padStart only widens, so 100 or more minutes shows three digits, for example 100:00.
    val timeText = "${minutes.toString().padStart(TIMER_DIGIT_COUNT, '0')}:${
        seconds.toString().padStart(
            TIMER_DIGIT_COUNT,
            '0',
        )
    }"
    // Announces whole minutes while any remain, so 125 s is read as 2 minutes; below one minute,
    // for example at 45 s, the seconds plural is used instead.
    val countLabel = if (minutes > 0) {
        pluralStringResource(TimerPlurals.minutes, minutes, minutes)
    } else {
        pluralStringResource(TimerPlurals.seconds, seconds, seconds)
    }
    val prefix = stringResource(IconResourceIds.remainingPrefix)
    val suffix = stringResource(IconResourceIds.remainingSuffix)
    val text = buildAnnotatedString {
        append("$prefix ")
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
        ) {
            append(timeText)
        }
        append(" $suffix")
    }
    // Outside the urgent range, Color.Unspecified sets no explicit text color.
    val textColor = if (isUrgent) ChoiceTheme.typography.bodyLarge.color else Color.Unspecified
    val background = if (isUrgent) {
        ChoiceTheme.colorScheme.error.container
    } else {
        ChoiceTheme.colorScheme.surface.container
    }

    // clearAndSetSemantics drops the child text's semantics, so accessibility services get
    // countLabel instead of the formatted prefix, time and suffix.
    Surface(
        modifier = modifier
            .size(CIRCLE_SIZE_DP.dp)
            .clearAndSetSemantics { contentDescription = countLabel },
        color = background,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            displayAnnotatedText(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
            )
        }
    }
}

private const val MILLIS_PER_SECOND = 1_000L
private const val SECONDS_PER_MINUTE = 60L
private const val TIMER_DIGIT_COUNT = 2
private const val CIRCLE_SIZE_DP = 44

/**
 * Every read goes through state.value, so recomposition tracks the collected timer.
 */
private fun remainingMillis(state: State<Long>): Long = state.value.toLong()
