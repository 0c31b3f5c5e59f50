/*
 * Notification contract: a synchronous count, flows of InboxMessage lists and unread counts, and
 * calls that act on one message or on all of them.
 */
package app.notification2

import app.inbox.InboxMessage
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    fun getNotificationCount(): Int
    fun observeNotifications(): Flow<List<InboxMessage>>
    fun observeUnreadCount(): Flow<Int>
    fun dismissNotification(notification: InboxMessage)
    fun updateNotification(notification: InboxMessage)
    fun removeNotification(notification: InboxMessage)
    fun dismissAllNotifications()
    fun markAllRead()
}
