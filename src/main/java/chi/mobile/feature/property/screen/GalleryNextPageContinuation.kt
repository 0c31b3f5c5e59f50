package chi.mobile.feature.property.screen

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the gallery to the page after the one reported by the pager state.
 */
internal suspend fun showNextGalleryPage(state: PagerState) {
    // The target is one above the current page; no upper bound is applied.
    state.scrollToPage(state.currentPage + 1)
}
