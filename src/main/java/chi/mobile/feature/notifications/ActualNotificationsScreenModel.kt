/*
 * Turns the repository's stream of inbox messages into screen state and forwards user actions back
 * to that repository. On creation it starts collecting observeNotifications() in screenModelScope,
 * so screenState stays LoadingState until the first emission, and each later emission replaces it
 * with a fresh ReadyState.
 */
package chi.mobile.feature.notifications

import app.inbox.InboxMessage
import app.notification2.NotificationRepository
import app.screenmodel.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ActualNotificationsScreenModel(
    private val notificationsService: NotificationRepository,
) : NotificationsScreenModel {

    private val state = MutableStateFlow<NotificationsScreenState>(NotificationsScreenState.LoadingState)
    override val screenState = state.asStateFlow()

    init {
        screenModelScope.launch {
            notificationsService.observeNotifications().collect {
                // Two filter passes keep the incoming order in each list, so an emission of [a,
                // b(dismissed), c] yields notifications [a, c] and dismissedNotifications [b],
                // while an empty emission still gives a ReadyState with two empty lists.
                val notifications = it.filter { !it.isDismissed }
                val dismissedNotifications = it.filter { it.isDismissed }
                state.value = NotificationsScreenState.ReadyState(
                    notifications = notifications,
                    dismissedNotifications = dismissedNotifications
                )
            }
        }
    }

    /**
     * None of these action methods writes to state, so the screen changes only when the collected
     * flow emits again.
     */
    override fun refresh() = notificationsService.markAllRead()
    override fun markRead(notification: InboxMessage) = notificationsService.updateNotification(notification)

    override fun dismiss(notification: InboxMessage) = notificationsService.dismissNotification(notification)
    override fun dismissAll() = notificationsService.dismissAllNotifications()

    override fun restore(notification: InboxMessage) = notificationsService.removeNotification(notification)
}
