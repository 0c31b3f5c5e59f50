/*
 * Shows a travel insurance message inside a choice alert box with a white and accent colour
 * scheme, optionally turning one phrase into a tappable link. TravelInsuranceProcessingAlert wraps
 * TravelInsuranceText, which asks getMessageFormatted for the styled text and a tap handler, then
 * getAccessibilityText for the spoken description, and renders both with ClickableText.
 */
package travelinsurance.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chi.common.utility.isNotEmpty
import chi.feature.base.ui.ChoiceAlertBox
import chi.feature.base.ui.ChoiceAlertBoxColorsFactory
import chi.feature.travelinsurance.R
import com.drabenix.android.model.travelinsurance.TravelInsuranceMessage
import org.koin.compose.koinInject
import theme.AlertAccent
import theme.LinkColor
import theme.White

/**
 * The message defaults to a Koin-injected instance, so callers may leave it out.
 */
@Composable
fun TravelInsuranceProcessingAlert(
    modifier: Modifier = Modifier,
    message: TravelInsuranceMessage = koinInject()
) {
    ChoiceAlertBox(
        modifier = modifier,
        colorsFactory = ChoiceAlertBoxColorsFactory.create(White,
            AlertAccent
        ),
        content = {
               TravelInsuranceText(message)
        }
    )
}

@Composable
private fun TravelInsuranceText(message: TravelInsuranceMessage) {
    // Nothing is drawn inside the alert box unless the message text passes the isNotEmpty check.
    if (message.message.isNotEmpty()) {
        // A link needs both linkText and url, so a missing or empty value for either gives plain
        // text with a tap handler that does nothing.
        val isLinkEmpty = message.linkText.isNullOrEmpty() || message.url.isNullOrEmpty()
        val (textFormatted, clickListener) = getMessageFormatted(message, isLinkEmpty)
        // The whole annotated text is flattened to one string and set as the content description,
        // so it is read aloud as a single label.
        val accessibilityText = getAccessibilityText(isLinkEmpty, textFormatted).toString()

        ClickableText(
            text = textFormatted,
            modifier = Modifier
                .padding(16.dp)
                .semantics { contentDescription = accessibilityText },
            style = TextStyle(lineHeight = 18.sp),
            onClick = { clickListener(it) }
        )
    }
}

@Composable
private fun getAccessibilityText(
    isLinkEmpty: Boolean,
    textFormatted: AnnotatedString
): AnnotatedString {
    if(isLinkEmpty)
    {
        return textFormatted
    }
    // A message with a link gets an extra spoken hint appended
     return textFormatted + buildAnnotatedString {
        append(stringResource(R.string.link_accessibility_hint))
    }
}

@Composable
private fun getMessageFormatted(
    message: TravelInsuranceMessage,
    isLinkEmpty: Boolean
): Pair<AnnotatedString, (Int) -> Unit?> {
    if (isLinkEmpty) {
        val textFormatted = buildAnnotatedString {
            append(message.message)
        }
        return Pair(textFormatted) { }
    }

    var startIndex = 0
    var endIndex = 0

    // Only the first match of linkText is linked; for example, "Read the terms" with linkText
    // "terms" gives startIndex 9 and endIndex 14.
    startIndex = message.message?.indexOf(message.linkText!!) ?: 0
    // When linkText does not occur in the message, the text is shown unstyled and taps do nothing.
    if (startIndex < 0) {
        return Pair(buildAnnotatedString { append(message.message) }) { }
    }
    endIndex = startIndex + message.linkText?.length!!

    val textFormatted = buildAnnotatedString {
        append(message.message)
        addStyle(
            SpanStyle(
                color = LinkColor,
                textDecoration = TextDecoration.Underline,
                fontWeight = FontWeight.Bold
            ),
            startIndex,
            endIndex
        )
        // The tag "URL" must match the tag that the tap handler looks up, or taps will find no
        // annotation.
        addStringAnnotation(
            "URL",
            message.url ?: "",
            startIndex,
            endIndex
        )
    }
    // LocalContext can only be read during composition, so it is read here and kept by the lambda
    // for later taps.
    val localContext = LocalContext.current
    // A tap on the text checks the URL annotation at the tapped offset and, if present, opens the
    // url with ACTION_VIEW in whichever app handles it.
    val clickListener = { offset: Int ->
        textFormatted.getStringAnnotations(
            "URL",
            offset,
            offset
        ).firstOrNull()?.let {
            localContext.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(message.url)
                )
            )
        }

    }
    return Pair(textFormatted, clickListener)
}
