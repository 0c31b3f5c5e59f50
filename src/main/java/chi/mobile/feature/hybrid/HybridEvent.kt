/*
 * The one-off signals that show or hide the loading indicator.
 */
package chi.mobile.feature.hybrid

sealed interface HybridEvent {
    data object ShowLoading : HybridEvent
    data object HideLoading : HybridEvent
}
