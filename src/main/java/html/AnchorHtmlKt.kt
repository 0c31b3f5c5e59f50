package html

import app.creative.CreativeLink

/**
 * Returns the anchor html for the given [CreativeLink].
 */
fun CreativeLink.toAnchorHtml(): String =
    "<a href=\"$url\">$title</a>"
