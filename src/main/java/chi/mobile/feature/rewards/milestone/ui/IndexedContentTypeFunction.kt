/*
 * Maps a list index to the content type of the item at that index.
 */
package chi.mobile.feature.rewards.milestone.ui

class IndexedContentTypeFunction<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
  public override fun `invoke`(index: Int): Any? = contentType(items[index])
}
