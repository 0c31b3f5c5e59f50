/*
 * Declares the read-only image, text, keyword and category data that implementers expose.
 */
package chi.mobile.model

interface ImageCatalog {
    val imageUrls: ImageUrls?
    val name: String?
    val subtitle: String?
    val description: String?
    val keywords: List<String>?
    val isAvailable: Boolean
    val categories: List<ImageCategoryGroup>?
}
