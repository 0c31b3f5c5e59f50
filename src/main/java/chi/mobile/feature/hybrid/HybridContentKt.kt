/*
 * Decides whether hybrid content has at least one text paired with its link.
 */
package chi.mobile.feature.hybrid

import app.hybrid.HybridContent

fun HybridContent.isRenderable(): Boolean {
    return hasRenderableContent()
}

/**
 * True when either action pair or the terms pair has both its text and its URL non-null.
 */
private fun HybridContent.hasRenderableContent(): Boolean {
    return (actionText1 != null && actionUrl1 != null)
            || (actionText2 != null && actionUrl2 != null)
            || (termsText != null && termsUrl != null)
}
