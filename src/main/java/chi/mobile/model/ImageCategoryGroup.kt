/*
 * Labels an image category, and displayIndex defaults to 0 when omitted.
 */
package chi.mobile.model

data class ImageCategoryGroup(
    val code: String?,
    val description: String?,
    val displayIndex: Int = 0,
)
