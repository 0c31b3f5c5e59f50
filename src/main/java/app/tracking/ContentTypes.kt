/*
 * Supplies the two fixed content type names as a list, built on each call.
 */
package app.tracking

object ContentTypes {
    fun getContentTypes(): List<String> = listOf("mobile-content", "mobile-android-content")
}
