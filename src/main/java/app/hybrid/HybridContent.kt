/*
 * Holds the display text, links, image, HTML body and analytics page name for one piece of hybrid
 * content.
 */
package app.hybrid

import ui.displaytext.DisplayText

data class HybridContent(
    val title: DisplayText,
    val actionText1: DisplayText?,
    val actionText2: DisplayText?,
    val termsText: DisplayText?,
    val termsUrl: String?,
    val imageUrl: String?,
    val bodyHtml: String?,
    val actionUrl1: String?,
    val actionUrl2: String?,
    val analyticsPageName: String?
)
