/*
 * Turns an HTML string into styled, link-aware text and draws it, optionally inside a selection
 * container. HtmlText only chooses whether to wrap the output in SelectionContainer and passes
 * every other argument through unchanged. InternalHtmlText builds a link listener, converts the
 * HTML into an annotated string that refers to that listener, gives the finished string back to
 * the listener, and then draws it with Text.
 */
package app.ui.text2

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    selectable: Boolean = false,
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    linkStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    onLinkClick: ((text: String, url: String) -> Unit)? = null,
) {
    // When selectable is true, the same InternalHtmlText call is placed inside SelectionContainer
    // so the user can select the rendered text; otherwise it is drawn directly.
    if (selectable) {
        SelectionContainer {
            InternalHtmlText(
                html,
                modifier,
                style,
                softWrap,
                overflow,
                minLines,
                maxLines,
                onTextLayout,
                linkStyle,
                onLinkClick
            )
        }
    } else {
        InternalHtmlText(
            html,
            modifier,
            style,
            softWrap,
            overflow,
            minLines,
            maxLines,
            onTextLayout,
            linkStyle,
            onLinkClick
        )
    }
}

/**
 * The default style here is TextStyle.Default rather than LocalTextStyle.current, but HtmlText
 * always passes its own style explicitly.
 */
@Composable
private fun InternalHtmlText(
    html: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    linkStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    onLinkClick: ((text: String, url: String) -> Unit)? = null,
) {
    // The listener must exist before the conversion, because htmlToAnnotatedString receives it and
    // attaches it to the links it creates.
    val clickableLinkListener = ClickableLinkListener(onLinkClick)
    val annotatedText = htmlToAnnotatedString(
        html = html,
        urlSpanStyle = linkStyle,
        linkInteractionListener = clickableLinkListener
    )
    // The listener only gets the annotated text after the conversion that needed the listener, so
    // this call must stay after htmlToAnnotatedString. Both objects are rebuilt on every call,
    // since neither is remembered.
    clickableLinkListener.setAnnotatedText(annotatedText)

    Text(
        text = annotatedText,
        modifier = modifier,
        softWrap = softWrap,
        overflow = overflow,
        minLines = minLines,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}
