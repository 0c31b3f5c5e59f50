package chi.mobile.feature.property.screen

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Waits briefly so the expanded dropdown can be laid out, then brings it into view.
 */
internal suspend fun bringIntoViewAfterDelay(requester: BringIntoViewRequester) {
    // The 100 ms pause lets the expanded dropdown be measured before the scroll is requested.
    delay(100L)
    requester.bringIntoView()
}
