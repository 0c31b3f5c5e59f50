/*
 * Suspends while moving this scroll state straight to offset zero, without animation.
 */
package chi.feature.checkout.ui

import androidx.compose.foundation.ScrollState

suspend fun ScrollState.ScrollToStart() {
    scrollTo(0)
}
