/*
 * Describes a page's asset, dates, HTML body, tags and content entries.
 */
package content3

data class PageContent(
    val assetId: String?,
    val title: String?,
    val startDate: String?,
    val endDate: String?,
    val bodyHtml: String?,
    val tags: List<String>,
    val items: List<ContentItem>,
)
