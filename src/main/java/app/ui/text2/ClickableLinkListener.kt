package app.ui.text2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/**
 * Custom [LinkInteractionListener] that passes the URL of a clicked link to [onClick].
 */
internal class ClickableLinkListener(
    private val onClick: ((text: String, url: String) -> Unit)?,
) : LinkInteractionListener {
    private var annotatedText: AnnotatedString? = null

    override fun onClick(link: LinkAnnotation) {
        // Only URL links reach onClick; any other LinkAnnotation type is ignored.
        when (link) {
            is LinkAnnotation.Url -> {
                // A null onClick makes the click a no-op; the text argument is always passed
                // empty.
                onClick?.invoke("", link.url)
            }

            else -> {}
        }
    }

    /**
     * Sets the annotated text on this listener.
     */
    fun setAnnotatedText(annotatedText: AnnotatedString) {
        this.annotatedText = annotatedText
    }
}
