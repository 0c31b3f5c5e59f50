package chi.mobile.feature.property.screen

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the gallery to the page before the one reported by the pager state.
 */
internal suspend fun showPreviousGalleryPage(state: PagerState) {
    // The target is one below the current page; no lower bound is applied.
    state.scrollToPage(state.currentPage - 1)
}
