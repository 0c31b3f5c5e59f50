/*
 * Unwraps delegating layers recursively, so NoContent at any depth counts.
 */
package content

public fun OutgoingContent.isNoContent(): Boolean = when (this) {
    is OutgoingContent.NoContent -> true
    is OutgoingContent.DelegatingContent -> delegate().isNoContent()
    else -> false
}
