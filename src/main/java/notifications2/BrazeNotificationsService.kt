/*
 * Implements the notification repository on top of an item queue of cards and a preference store.
 * Reads map queue items through toNotification, drop unsupported ones, and flag as dismissed any
 * whose id is in the stored dismissed set. Dismissals write ids into that set in background
 * coroutines on the class's own scope. Removal, counts, clearing and selection pass straight
 * through to the queue.
 */
package notifications2

import analytics.ItemQueue
import app.inbox.InboxMessage
import app.notification2.NotificationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import prefs.PreferenceStore

/**
 *  Notification Service
 */
internal class BrazeNotificationsService(

    /**
     *  The card queue for notifications
     */
    private val brazeContentCards: ItemQueue,

    /**
     *  The preference store
     */
    private val storedPreferences: PreferenceStore,

    /**
     *  The dispatcher for coroutines
     */
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default

) : NotificationRepository {

    /**
     * KEY_DISMISSED names the stored string set that both dismiss methods write and dismissedIds
     * observes.
     */
    companion object {

        /**
         *  The key to retrieve the set of dismissed notification identifiers
         */
        const val KEY_DISMISSED: String = "Dismissed"

    }

    /**
     *  The coroutine scope for running coroutines
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    /**
     *  The identifiers that we cache as dismissed
     */
    private val dismissedIds =
        storedPreferences
            .observeStringSet(
                key = KEY_DISMISSED
            )
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = emptySet()
            )

    /**
     *  Marks a notification as dismissed
     */
    override fun dismissNotification(notification: InboxMessage) {

        // The StateFlow only follows the store while something collects it, such as
        // observeNotifications; otherwise it keeps its initial empty set or its last value, so
        // this check can pass for an id already stored.
        val dismissedValues = dismissedIds.value ?: emptySet()

        if(notification.id !in dismissedValues) {

            scope.launch {
                // Re-reads the store instead of the cache, so ids written earlier are kept; a null
                // set counts as empty.
                storedPreferences.putStringSet(
                    key = KEY_DISMISSED,
                    value = (storedPreferences.observeStringSet(key = KEY_DISMISSED).first() ?: emptySet()) + notification.id
                )
            }

        }

    }

    override fun dismissAllNotifications() {

        scope.launch {

            // Reads the stored set once, before the inner launch, so the union below keeps ids
            // dismissed earlier.
            val storedValues = storedPreferences.observeStringSet(key = KEY_DISMISSED).first() ?: emptySet()

            scope.launch {

                // Takes the ids of every card in the queue at this moment, so already dismissed
                // ones are included; set addition leaves duplicates out.
                val newValues = getNotifications().map {
                    it.id
                }

                storedPreferences.putStringSet(
                    key = KEY_DISMISSED,
                    value = storedValues + newValues
                )

            }

        }

    }

    override fun removeNotification(notification: InboxMessage) {

        // Deletes by id from the queue only; any entry for that id in the dismissed set stays
        // stored.
        brazeContentCards.deleteItem(
            id = notification.id
        )

    }

    override fun getNotificationCount(): Int {

        // Counts raw queue items, including unsupported cards that the mapped lists drop.
        return brazeContentCards.count

    }

    override fun observeUnreadCount(): Flow<Int> {

        return brazeContentCards.observeCount()

    }

    /**
     *  Observes a list of all notifications
     */
    override fun observeNotifications(): Flow<List<InboxMessage>> {

        // Recomputes whenever the queue items or the dismissed set emit. Collecting this also
        // keeps dismissedIds subscribed, which keeps its value current for the synchronous
        // methods.
        return brazeContentCards
            .observeItems()
            .combine(
                dismissedIds
            ) { items, ids ->

                items
                    .mapNotNull { card ->

                        toNotification(
                            message = card
                        )

                    }
                    .map { notification ->

                        if(notification.id in (ids ?: emptySet())) {

                            // For example, with dismissed ids {a} and cards a and b, only a comes
                            // back with isDismissed set.
                            notification.withDismissed(
                                isDismissed = true
                            )

                        } else {

                            notification

                        }

                    }

            }

    }

    fun getNotifications(): List<InboxMessage> {

        // Same mapping as observeNotifications, but it runs once and uses the cached dismissed
        // set.
        return brazeContentCards
            .items
            .mapNotNull { card ->

                toNotification(
                    message = card
                )

            }
            .map { notification ->

                if(
                    notification.id in (dismissedIds.value ?: emptySet())
                ) {

                    notification.withDismissed(
                        isDismissed = true
                    )

                } else {

                    notification

                }

            }

    }

    override fun markAllRead() {

        // Empties the queue itself, while the dismissed set in the store is left as it is.
        brazeContentCards.clear()

    }

    override fun updateNotification(notification: InboxMessage) {

        // Only the id is forwarded to the queue; other fields of the notification are ignored.
        brazeContentCards.selectItem(
            id = notification.id
        )

    }

}
