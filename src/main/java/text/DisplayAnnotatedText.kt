package text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * Shows [annotatedText] with its spans; each inline-content placeholder of the text is drawn by the
 * entry of [inlineContent] under the same id (e.g. an info icon after a label).
 */
@Composable
fun displayAnnotatedText(
    annotatedText: AnnotatedString,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
) {
    Text(text = annotatedText, modifier = modifier, inlineContent = inlineContent)
}
