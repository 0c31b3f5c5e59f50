package app.ui.text2

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.resources4.FormattedText
import stringresources.formattedPlainStringResource
import ui.displaytext.DisplayText
import vu.resolve

// The display helpers show a text from any of its sources (a DisplayText, a string resource or a
// plain string) the same way, through Text: resolved for the current locale, in the style the
// enclosing theme provides unless one is given. fontSize and fontWeight, when given, override the
// style's.

/** Shows a [DisplayText]. */
@Composable
fun displayText(
    text: DisplayText,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(resolve(text), modifier, color, fontSize, fontWeight, textAlign, textDecoration, lineHeight, overflow, maxLines, minLines, style)
}
/** Shows a string resource. */
@Composable
fun displayText(
    text: FormattedText,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(formattedPlainStringResource(text), modifier, color, fontSize, fontWeight, textAlign, textDecoration, lineHeight, overflow, maxLines, minLines, style)
}
/** Shows a plain string. */
@Composable
fun displayText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(text, modifier, color, fontSize, fontWeight, textAlign, textDecoration, lineHeight, overflow, maxLines, minLines, style)
}
/** Shows a [DisplayText]. */
@Composable
fun displayTextSource(
    text: DisplayText,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(resolve(text), modifier, color, fontSize, fontWeight, textAlign, textDecoration, lineHeight, overflow, maxLines, minLines, style)
}
/** Shows this [DisplayText] in the enclosing style. */
@Composable
fun DisplayText.displayTextSource(modifier: Modifier = Modifier, fontWeight: FontWeight? = null) {
    displayTextSource(text = this, modifier = modifier, fontWeight = fontWeight)
}
/** Shows a plain string. */
@Composable
fun displayTextSource(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(text, modifier, color, fontSize, fontWeight, textAlign, textDecoration, lineHeight, overflow, maxLines, minLines, style)
}
/** Shows this string resource in [style]. */
@Composable
fun FormattedText.displayStringResource(
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
) {
    displayStringResource(text = this, modifier = modifier, style = style)
}
/** Shows a string resource. */
@Composable
fun displayStringResource(
    text: FormattedText,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(formattedPlainStringResource(text), modifier, color, fontSize, fontWeight, textAlign, textDecoration, lineHeight, overflow, maxLines, minLines, style)
}

/** Shows an [AnnotatedString] with its own spans over the given or enclosing style. */
@Composable
fun displayAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        textDecoration = textDecoration,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
        style = style,
    )
}
