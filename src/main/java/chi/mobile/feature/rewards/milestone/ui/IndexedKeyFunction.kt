/*
 * Maps a list index to the key of that item.
 */
package chi.mobile.feature.rewards.milestone.ui

class IndexedKeyFunction<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
  public override fun `invoke`(index: Int): Any = key(items[index])
}
