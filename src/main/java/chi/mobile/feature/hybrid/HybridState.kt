/*
 * Hybrid screen state: Init before loading finishes, then Content.
 */
package chi.mobile.feature.hybrid

import app.hybrid.HybridContent

sealed interface HybridState {
    data object Init : HybridState
    data class Content(val hybridContent: HybridContent?) : HybridState
}
