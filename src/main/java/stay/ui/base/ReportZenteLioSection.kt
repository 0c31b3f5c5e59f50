/*
 * Renders a centered column with a three-part sentence, whose middle part is emphasised, and a
 * tertiary button below it. Tapping the button records an analytics event and then hands
 * StayAction.ReportZenteLio to the caller's onClick. The sentence is assembled from three string
 * resources.
 */
package stay.ui.base

import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.stay.booking.StayAction
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import app.ui.text2.displayAnnotatedText
import resources.stringResource
import strings.StaysStrings
import theme.AppTheme

@Composable
fun ReportZenteLioSection(
    modifier: Modifier = Modifier,
    onClick: (StayAction) -> Unit
) {
    // The analytics handle may be null; the safe call below then skips logging, but the action is
    // still forwarded to onClick.
    AnalyticsScope { analytics ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Highlighted middle part of the sentence
            val highlight = buildAnnotatedString {
                // Only the highlight gets a span style, so the start and end text keep whatever
                // style displayAnnotatedText applies by default.
                withStyle(AppTheme.typography.bodyStrong.toSpanStyle()) {
                    append(stringResource(StaysStrings.reportZenteLioHighlight))
                }
            }
            val annotatedText = buildAnnotatedString {
                append(stringResource(StaysStrings.reportZenteLioStart))
                // Separators are added here, so the parts join as "start highlight end" with
                // exactly one space on each side of the highlight.
                append(' ')
                append(highlight)
                append(' ')
                append(stringResource(StaysStrings.reportZenteLioEnd))
            }
            displayAnnotatedText(annotatedText)
            // The tap is logged as "ReportZenteLioBtn" before ReportZenteLio is passed up,
            // so tracking never depends on what the handler does.
            TertiaryButton(
                onClick = {
                    analytics?.track("ReportZenteLioBtn")
                    onClick(StayAction.ReportZenteLio)
                },
                content = {
                    Text(text = stringResource(StaysStrings.reportZenteLioButton))
                }
            )
        }
    }
}
