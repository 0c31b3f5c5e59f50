/*
 * Turns an HTML string into a Compose AnnotatedString with case transforms applied. asHTML parses
 * the HTML into Android spans and transforms the whole plain text. It then walks the spans,
 * re-transforming each span's range and translating the span into a SpanStyle or link annotation
 * at the same offsets. The case transforms never change text length, and that is what keeps those
 * offsets on the right characters.
 */
package com.raltetia.lanretro.component

import android.graphics.Typeface
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat

import app.creative.TextTransform

import java.util.Locale

/**
 * Converts HTML string to AnnotatedString
 *
 * @param text HTML string to convert
 * @param fontSize Base font size used for relative size spans
 * @param style Style applied to link spans
 * @param textTransform Text Transform to apply to the text
 * @param displayTransform Text Transform to apply to the text of each span
 * @param onUrlClick Callback when a URL is clicked
 * @return Formatted AnnotatedString
 */
@Composable
fun asHTML(
    text: String,
    fontSize: TextUnit,
    style: SpanStyle,
    textTransform: TextTransform?,
    displayTransform: TextTransform?,
    onUrlClick: (String) -> Unit
): AnnotatedString {
    // The builder starts empty and the text is appended only at the end, so offsets taken from
    // spanned line up with the appended text from position 0.
    return buildAnnotatedString {
        val spanned = HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // Asking for Any returns every span type; unsupported ones fall to else below and get no
        // style, though their range is still re-transformed.
        val spans = spanned.getSpans(0, spanned.length, Any::class.java)

        // The whole-text transform comes first and span transforms then overwrite their own
        // ranges. For example, "hi there" with Uppercase becomes "HI THERE", and a bold span over
        // 0..2 with a Lowercase display transform gives "hi THERE" with bold on "hi".
        var text = applyTextTransform(spanned.toString(), textTransform)
        spans
            .filter {
                // Bullet spans are dropped entirely: no style and no display transform.
                it !is BulletSpan
            }
            .forEach {
                val start = spanned.getSpanStart(it)
                val end = spanned.getSpanEnd(it)
                // substring and replaceRange with offsets from spanned rely on text keeping the
                // length of spanned, which applyTextTransform guarantees.
                val displayText = text.substring(start, end)
                text = text.replaceRange(
                    start,
                    end,
                    applyTextTransform(displayText, displayTransform)
                )

                // A StyleSpan whose style is not bold, italic or bold italic yields null and adds
                // nothing.
                val newStyle = when (it) {
                    is RelativeSizeSpan -> relativeSizeStyle(
                        it,
                        fontSize
                    )
                    is StyleSpan -> styleSpanStyle(it)
                    is UnderlineSpan -> underlineStyle(it)
                    is BackgroundColorSpan -> backgroundStyle(it)
                    is ForegroundColorSpan -> foregroundStyle(it)
                    is StrikethroughSpan -> strikethroughStyle(it)
                    is SuperscriptSpan -> superscriptStyle(it)
                    is SubscriptSpan -> subscriptStyle(it)
                    is URLSpan -> {
                        val linkAnnotation = LinkAnnotation
                            .Url(
                                url = it.url,
                                linkInteractionListener = object : LinkInteractionListener {
                                    override fun onClick(link: LinkAnnotation) {
                                        onUrlClick(it.url)
                                    }
                                }
                            )
                        addLink(linkAnnotation, start, end)
                        // Link ranges also get the caller's style, on top of the link annotation
                        // added above.
                        style
                    }

                    else -> null
                }

                if (newStyle != null) {
                    addStyle(style = newStyle, start = start, end = end)
                }
            }

        append(text)
    }
}

/**
 * Every branch returns a string of the input's length, so span offsets computed on the
 * untransformed text stay valid.
 */
private fun applyTextTransform(text: String, textTransform: TextTransform?): String {
    return when (textTransform) {
        // Splits only on single spaces, so a word after a newline or tab keeps its first letter;
        // empty pieces from repeated spaces pass through unchanged, keeping the spacing.
        TextTransform.Capitalize -> text.split(" ").joinToString(" ") { it ->
            if (it.isNotEmpty()) {
                buildString {
                    val title = it[0].titlecase(Locale.getDefault())
                    // The title case uses the default locale. It is taken only for a lowercase
                    // first char whose title case is one char long; otherwise the char stays, e.g.
                    // "hello world" becomes "Hello World".
                    append(if (it[0].isLowerCase() && title.length == 1) title else it[0].toString())
                    append(it.substring(1))
                }
            } else {
                it
            }
        }

        TextTransform.Lowercase -> sameLengthCase(text) { s -> s.lowercase(Locale.ROOT) }
        TextTransform.Uppercase -> sameLengthCase(text) { s -> s.uppercase(Locale.ROOT) }
        TextTransform.None -> text
        null -> text
    }
}

/**
 * Applies a case mapping without changing the text length. Characters whose mapping has a
 * different length are kept as they are, so span offsets stay valid.
 */
private fun sameLengthCase(text: String, mapping: (String) -> String): String {
    val whole = mapping(text)
    if (whole.length == text.length) return whole
    return buildString {
        var i = 0
        while (i < text.length) {
            // Steps by code point so surrogate pairs map as one unit. E.g. "straße" uppercased in
            // the root locale is "STRASSE", one char longer, so this loop gives "STRAßE" with ß
            // kept.
            val next = text.offsetByCodePoints(i, 1)
            val part = text.substring(i, next)
            val mapped = mapping(part)
            append(if (mapped.length == part.length) mapped else part)
            i = next
        }
    }
}

private fun backgroundStyle(it: BackgroundColorSpan) =
    SpanStyle(
        background = Color(it.backgroundColor)
    )

private fun foregroundStyle(it: ForegroundColorSpan) =
    SpanStyle(
        color = Color(it.foregroundColor)
    )

private fun strikethroughStyle(it: StrikethroughSpan) =
    SpanStyle(
        textDecoration = TextDecoration.LineThrough
    )

private fun styleSpanStyle(it: StyleSpan) = when (it.style) {
    Typeface.BOLD -> SpanStyle(
        fontWeight = FontWeight.Bold
    )

    Typeface.ITALIC -> SpanStyle(
        fontStyle = FontStyle.Italic
    )

    Typeface.BOLD_ITALIC -> SpanStyle(
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.Bold
    )

    else -> null
}

private fun subscriptStyle(it: SubscriptSpan) =
    SpanStyle(
        baselineShift = BaselineShift.Subscript
    )

private fun superscriptStyle(it: SuperscriptSpan) =
    SpanStyle(
        baselineShift = BaselineShift.Superscript
    )

private fun underlineStyle(it: UnderlineSpan) =
    SpanStyle(
        textDecoration = TextDecoration.Underline
    )

/**
 * Uses only the number in fontSize and always yields sp, e.g. 16.sp with a size change of 1.25
 * gives 20.sp.
 */
private fun relativeSizeStyle(it: RelativeSizeSpan, fontSize: TextUnit) = SpanStyle(
    fontSize = (fontSize.value * it.sizeChange).sp
)
