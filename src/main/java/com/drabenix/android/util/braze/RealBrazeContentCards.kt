/*
 * Exposes Braze content cards through the ItemQueue interface as InAppMessage values. The
 * constructor subscribes to Braze content card updates and keeps only the latest event in a
 * StateFlow, which starts at null. Every read, whether a snapshot or a flow, converts that event's
 * cards on demand and drops card types that have no mapping. selectItem and deleteItem look up
 * cards by id in the same latest event and log a click or an impression on the Braze card. count
 * and observeCount report the event's unviewed count, or 0 before any event has arrived.
 */
package com.drabenix.android.util.braze

import analytics.ItemQueue
import android.content.Context
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.drabenix.androidcommon.util.Logger2
import app.datetime.EpochTimestamp
import app.datetime.fromEpoch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import messages.inapp.InAppMessage

private const val TAG = "BrazeContentCards"

class RealBrazeContentCards(context: Context) : ItemQueue {
    /**
     * Holds only the most recent update event, and is null until Braze delivers the first one.
     */
    private val contentCardsEvents = MutableStateFlow<ContentCardsUpdatedEvent?>(null)

    /**
     * Subscribes once per instance. The callback replaces the stored event each time, so readers
     * always work from the card list of the latest update.
     */
    private val braze = Braze.getInstance(context).also {
        it.subscribeToContentCardsUpdates { event -> contentCardsEvents.value = event }
    }

    // Unsupported card types map to null.
    private fun Card.toContentCard(): InAppMessage? {
        // TextAnnouncementCard and ShortNewsCard both become Standard messages, and only the short
        // news card carries an image URL. CaptionedImageCard uses its description as the caption
        // and passes its aspect ratio through.
        return when (this) {
            is TextAnnouncementCard -> {
                InAppMessage.Standard(
                    id = id,
                    type = cardType.name,
                    created = EpochTimestamp.fromEpoch(created),
                    expires = EpochTimestamp.fromEpoch(expiresAt),
                    title = title,
                    message = description,
                    imageUrl = null,
                    clickUrl = url,
                    isPinned = isPinned,
                    isViewed = viewed,
                    isClicked = isClicked,
                    isExpired = isExpired,
                    isDismissed = isDismissed,
                    isDismissible = isDismissibleByUser,
                    extras = extras
                )
            }
            is ImageOnlyCard -> {
                InAppMessage.Image(
                    id = id,
                    type = cardType.name,
                    created = EpochTimestamp.fromEpoch(created),
                    expires = EpochTimestamp.fromEpoch(expiresAt),
                    imageUrl = imageUrl,
                    clickUrl = url,
                    isPinned = isPinned,
                    isViewed = viewed,
                    isClicked = isClicked,
                    isExpired = isExpired,
                    isDismissed = isDismissed,
                    isDismissible = isDismissibleByUser,
                    extras = extras
                )
            }
            is CaptionedImageCard -> {
                InAppMessage.ImageWithCaption(
                    id = id,
                    type = cardType.name,
                    created = EpochTimestamp.fromEpoch(created),
                    expires = EpochTimestamp.fromEpoch(expiresAt),
                    imageUrl = imageUrl,
                    imageAspectRatio = aspectRatio,
                    caption = description,
                    clickUrl = url,
                    isPinned = isPinned,
                    isViewed = viewed,
                    isClicked = isClicked,
                    isExpired = isExpired,
                    isDismissed = isDismissed,
                    isDismissible = isDismissibleByUser,
                    extras = extras
                )
            }
            is ShortNewsCard -> {
                InAppMessage.Standard(
                    id = id,
                    type = cardType.name,
                    created = EpochTimestamp.fromEpoch(created),
                    expires = EpochTimestamp.fromEpoch(expiresAt),
                    title = title,
                    message = description,
                    imageUrl = imageUrl,
                    clickUrl = url,
                    isPinned = isPinned,
                    isViewed = viewed,
                    isClicked = isClicked,
                    isExpired = isExpired,
                    isDismissed = isDismissed,
                    isDismissible = isDismissibleByUser,
                    extras = extras
                )
            }
            else -> {
                null
            }
        }
    }

    // Asks Braze to refresh the content cards.
    override fun clear() {
        braze.requestContentCardsRefresh()
    }

    override val items: List<InAppMessage>
        get() {
            // Rebuilt on every access from the latest event, and empty before the first event
            // arrives.
            val cards = contentCardsEvents.value?.allCards ?: emptyList()
            return cards.mapNotNull { it.toContentCard() }
        }

    override fun deleteItem(id: String) {
        // Searches the raw Braze cards, so an id is found even when its card type is dropped from
        // items. An unknown id is ignored.
        val card = contentCardsEvents.value?.allCards?.firstOrNull { it.id == id }
        if (card != null) {
            Logger2.debug(TAG, "Logging impression for card with id ${card.id}")
            card.logImpression()
        }
    }

    override fun observeItems(): Flow<List<InAppMessage>> {
        // Maps each new event to a fresh list and emits an empty list while the state is still
        // null.
        return contentCardsEvents.map { event ->
            val cards = event?.allCards ?: emptyList()
            cards.mapNotNull { it.toContentCard() }
        }
    }

    override val count: Int
        get() {
            // Taken from the event rather than counted from items, so the card type mapping does
            // not filter it.
            return contentCardsEvents.value?.unviewedCardCount ?: 0
        }

    override fun selectItem(id: String) {
        // Like deleteItem, this searches all cards in the latest event, and an id that is not
        // found logs nothing.
        val card = contentCardsEvents.value?.allCards?.firstOrNull { it.id == id }
        if (card != null) {
            Logger2.debug(TAG, "Logging click for card with id ${card.id}")
            card.logClick()
        }
    }

    override fun observeCount(): Flow<Int> {
        // Emits 0 until the first event arrives, then the unviewed count of each later event.
        return contentCardsEvents.map { event ->
            event?.unviewedCardCount ?: 0
        }
    }
}
