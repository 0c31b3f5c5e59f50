/*
 * Contract the notifications screen depends on: screenState publishes loading or ready data, and
 * the other methods forward user actions on a single message or on all of them.
 */
package chi.mobile.feature.notifications

import app.inbox.InboxMessage
import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.StateFlow

interface NotificationsScreenModel : ScreenModelOwner {
    val screenState: StateFlow<NotificationsScreenState>

    fun refresh()
    fun markRead(notification: InboxMessage)

    fun dismiss(notification: InboxMessage)
    fun dismissAll()

    fun restore(notification: InboxMessage)
}
