/*
 * Describes one content entry's texts, link, optional image and tags.
 */
package content3

data class ContentItem(
    val title: String?,
    val overlayText: String?,
    val buttonText: String?,
    val caption: String?,
    val targetLink: String?,
    val image: ContentImage?,
    val tags: List<String>,
)
