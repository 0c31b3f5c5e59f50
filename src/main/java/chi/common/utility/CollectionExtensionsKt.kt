/*
 * Returns the collection itself, or null when it has no elements.
 */
package chi.common.utility

public fun <T> Collection<T>.nullIfEmpty(): Collection<T>? =
    if (isEmpty()) {
        null
    } else {
        this
    }
