/*
 * Screen events carry either a refreshing flag or an external URI string.
 */
package chi.mobile.feature.stays.ui.main.screen

internal sealed interface StaysScreenEvent {
    data class RefreshState(val refreshing: Boolean) : StaysScreenEvent
    data class ExternalLink(val uri: String) : StaysScreenEvent
}
