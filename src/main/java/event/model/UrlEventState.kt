/*
 * Pairs a URL and a response flag with a closed flag that starts false.
 */
package event.model

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Data-class copies share one isClosed AtomicBoolean, so closing through any copy shows in all of
 * them.
 */
internal data class UrlEventState(
    val url: String,
    val responseUrl: Boolean,
    val isClosed: AtomicBoolean = AtomicBoolean(false),
)
