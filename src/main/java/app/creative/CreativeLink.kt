/*
 * Pairs a link's target URL with the title shown for it.
 */
package app.creative

data class CreativeLink(
    val url: String,
    val title: String
)
