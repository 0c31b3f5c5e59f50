/*
 * Models the screen's two phases: LoadingState before any data arrives and ReadyState holding
 * active and dismissed messages as separate lists.
 */
package chi.mobile.feature.notifications

import app.inbox.InboxMessage

/**
 * State of the list of notifications
 * */

sealed interface NotificationsScreenState {
    data object LoadingState : NotificationsScreenState {
        /**
         * Both toString overrides print the short names Loading and Ready(...) instead of the
         * default object and data class names.
         */
        override fun toString(): String { return "Loading" }
    }
    data class ReadyState(
        val notifications: List<InboxMessage>,
        val dismissedNotifications: List<InboxMessage>
    ) : NotificationsScreenState {
        override fun toString(): String {
            return "Ready(notifications=$notifications, dismissedNotifications=$dismissedNotifications)"
        }
    }
}
