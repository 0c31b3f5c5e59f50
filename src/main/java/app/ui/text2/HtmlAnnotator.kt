package app.ui.text2

import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Convert HTML to AnnotatedString for use in Composables.
 *
 * @param html the HTML formatted String
 * @param urlSpanStyle the [SpanStyle] to apply to URL styles
 * @param linkInteractionListener the [LinkInteractionListener] to invoke when a link is clicked
 */
@Composable
fun htmlToAnnotatedString(
    html: String,
    urlSpanStyle: SpanStyle,
    linkInteractionListener: LinkInteractionListener,
): AnnotatedString {
    val builderOut = AnnotatedString.Builder()
    // Compact mode separates block-level elements with a single line break rather than a blank
    // line.
    val spanned =
        Html.fromHtml(
            html,
            Html.FROM_HTML_MODE_COMPACT,
        )

    // Find all BulletSpans and their ranges
    val builder = SpannableStringBuilder(spanned)
    // Ranges are captured before removal and sorted by start, so each bullet can be moved by the
    // total length change of the bullets replaced before it.
    val bulletSpans =
        builder.getSpans(0, builder.length, BulletSpan::class.java)
            .map { builder.getSpanStart(it) to builder.getSpanEnd(it) }
            .sortedBy { it.first }

    // Remove the original BulletSpans
    builder.getSpans(0, builder.length, BulletSpan::class.java).forEach { builder.removeSpan(it) }

    // Adjust the positions of the BulletSpans
    var shift = 0
    bulletSpans.forEach { (start, end) ->
        val newStart = start + shift
        val newEnd = end + shift

        val oldText = builder.subSequence(newStart, newEnd).toString()
        // Example: a range holding "item\n" (5 chars) becomes " •  item" (8 chars), so shift grows
        // by 3 for later bullets.
        val newText =
            " \u2022  " +
                builder.subSequence(newStart, newEnd)
                    .toString()
                    .trim()

        builder.replace(newStart, newEnd, newText)
        // A new BulletSpan is attached over the replaced text so the conversion loop below still
        // finds it and applies the hanging indent to the new range.
        builder.setSpan(BulletSpan(), newStart, newStart + newText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        shift += newText.length - oldText.length
    }

    // Get a string representation of the spanned HTML
    builderOut.append(builder.toString())

    // Convert spanned objects to AnnotatedString
    builder
        .getSpans(0, builder.length, Any::class.java)
        .forEach { span ->
            // Get the range of the span
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)

            // Map the span to Compose text styling attributes
            val composeStyle =
                when (span) {
                    is AbsoluteSizeSpan -> toAbsoluteSizeStyle(span)
                    is AlignmentSpan ->
                        toParagraphStyle(span)?.let {
                            builderOut.addStyle(it, start, end)
                            // An alignment with no mapping leaves the let unexecuted, and the span
                            // adds no style.
                            null
                        }

                    is BackgroundColorSpan -> toBackgroundColorStyle(span)
                    is BulletSpan -> {
                        builderOut.addStyle(
                            toBulletStyle(span),
                            start,
                            end,
                        )
                        null
                    }
                    is ForegroundColorSpan -> toForegroundColorStyle(span)
                    is RelativeSizeSpan -> toRelativeSizeStyle(span)
                    is StrikethroughSpan -> toStrikethroughStyle(span)
                    is StyleSpan -> toFontStyle(span)
                    is SubscriptSpan -> toSubscriptStyle(span)
                    is SuperscriptSpan -> toSuperscriptStyle(span)
                    is TypefaceSpan -> toTypefaceStyle(span)
                    is UnderlineSpan -> toUnderlineStyle(span)
                    is URLSpan ->
                        LinkAnnotation.Url(
                            url = span.url,
                            styles = TextLinkStyles(style = urlSpanStyle),
                            linkInteractionListener = linkInteractionListener,
                        ).let {
                            builderOut.addLink(it, start, end)
                            null
                        }
                    else -> null
                }

            // Paragraph styles and links are added inside the when and yield null, so only
            // SpanStyles reach this call; unmapped spans are skipped.
            if (composeStyle != null) {
                builderOut.addStyle(composeStyle, start, end)
            }
        }
    return builderOut.toAnnotatedString()
}

/**
 * Convert a [Spanned] [BackgroundColorSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toBackgroundColorStyle(span: BackgroundColorSpan): SpanStyle {
    // Color(Int) reads the span's packed ARGB value, so its alpha is kept.
    return SpanStyle(
        background = Color(span.backgroundColor),
    )
}

/**
 * Convert a [Spanned] [AlignmentSpan] to [ParagraphStyle].
 *
 * @param span the Spanned to convert
 * @return the [ParagraphStyle] equivalent of the Spanned.
 */
fun toParagraphStyle(span: AlignmentSpan): ParagraphStyle? {
    // Any other alignment returns null, and no paragraph style is added.
    return when (span.alignment) {
        Layout.Alignment.ALIGN_NORMAL -> ParagraphStyle(textAlign = TextAlign.Start)
        Layout.Alignment.ALIGN_CENTER -> ParagraphStyle(textAlign = TextAlign.Center)
        Layout.Alignment.ALIGN_OPPOSITE -> ParagraphStyle(textAlign = TextAlign.End)
        else -> null
    }
}

/**
 * Convert a [Spanned] [BulletSpan] to [ParagraphStyle].
 *
 * Following lines are indented by the measured width of the bullet prefix.
 *
 * @param span the Spanned to convert
 * @return the [ParagraphStyle] equivalent of the Spanned.
 */
@Composable
fun toBulletStyle(span: BulletSpan): ParagraphStyle {
    val textStyle = LocalTextStyle.current
    val str = " \u2022  "
    val textMeasurer = rememberTextMeasurer()
    val indentWidth =
        remember(textStyle, textMeasurer) {
            // Measuring runs again only when the text style or measurer changes, not on every
            // recomposition.
            textMeasurer.measure(str, textStyle).size.width
        }
    // Only wrapped lines are indented, by the measured pixel width of the prefix converted to sp.
    // They then line up under the text after the bullet, since the first line already holds the
    // prefix.
    return ParagraphStyle(textIndent = TextIndent(restLine = with(LocalDensity.current) { indentWidth.toSp() }))
}

/**
 * Convert a [Spanned] [ForegroundColorSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toForegroundColorStyle(span: ForegroundColorSpan): SpanStyle {
    return SpanStyle(color = Color(span.foregroundColor))
}

/**
 * Convert a [Spanned] [TypefaceSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return always null; typefaces are not mapped.
 */
fun toTypefaceStyle(span: TypefaceSpan): SpanStyle? {
    return null
}

/**
 * Convert a [Spanned] [UnderlineSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toUnderlineStyle(span: UnderlineSpan): SpanStyle {
    return SpanStyle(textDecoration = TextDecoration.Underline)
}

/**
 * Convert a [Spanned] [StyleSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toFontStyle(span: StyleSpan): SpanStyle? {
    // Styles other than bold, italic or both, such as Typeface.NORMAL, map to no style.
    return when (span.style) {
        Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
        Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
        Typeface.BOLD_ITALIC ->
            SpanStyle(
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Italic,
            )
        else -> null
    }
}

/**
 * Convert a [Spanned] [StrikethroughSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toStrikethroughStyle(span: StrikethroughSpan): SpanStyle {
    return SpanStyle(textDecoration = TextDecoration.LineThrough)
}

/**
 * Convert a [Spanned] [AbsoluteSizeSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toAbsoluteSizeStyle(span: AbsoluteSizeSpan): SpanStyle {
    return SpanStyle(fontSize = span.size.sp)
}

/**
 * Convert a [Spanned] [RelativeSizeSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toRelativeSizeStyle(span: RelativeSizeSpan): SpanStyle {
    // sizeChange is a multiplier, so 1.5f becomes 1.5em, one and a half times the surrounding font
    // size.
    return SpanStyle(fontSize = span.sizeChange.em)
}

/**
 * Convert a [Spanned] [SuperscriptSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toSuperscriptStyle(span: SuperscriptSpan): SpanStyle {
    // A positive shift raises the baseline by a third of the ascent, and the text shrinks to about
    // two thirds of its surrounding size.
    val baselineShift = BaselineShift(0.333f)
    return SpanStyle(
        fontSize = 0.666f.em,
        baselineShift = baselineShift,
    )
}

/**
 * Convert a [Spanned] [SubscriptSpan] to [SpanStyle].
 *
 * @param span the Spanned to convert
 * @return the [SpanStyle] equivalent of the Spanned.
 */
fun toSubscriptStyle(span: SubscriptSpan): SpanStyle {
    // A negative shift lowers the baseline by the same third that superscript raises it.
    val baselineShift = BaselineShift(0f - 0.333f)

    return SpanStyle(
        fontSize = 0.666f.em,
        baselineShift = baselineShift,
    )
}
