/*
 * Keeps the tag set in Compose snapshot state, so writes through updateTags invalidate the derived
 * sorted list and recompose its readers.
 */
package tags

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import java.util.Comparator

// Holds the current tags and exposes them ordered by priority.
class TagState(
    initialTags: Set<Tag> = setOf()
) {
    private val tagsState = mutableStateOf(initialTags)

    /**
     * The sort reruns only after the set changes; it is ascending, so lower priorityValue comes
     * first.
     */
    private val sortedTagsState = derivedStateOf { tags.sortedWith(TagPriorityComparator()) }

    val sortedTags: List<Tag> get() = sortedTagsState.value

    private var tags: Set<Tag>
        get() = tagsState.value
        set(value) { tagsState.value = value }

    fun updateTags(tags: Set<Tag>) {
        this.tags = tags
    }

    private class TagPriorityComparator : Comparator<Tag> {
        override fun compare(tag1: Tag, tag2: Tag): Int {
            // sortedWith is stable, so tags with equal priority keep the set's iteration order.
            return tag1.priorityValue.compareTo(tag2.priorityValue)
        }
    }
}
