package notifications2

import app.inbox.InboxMessage
import messages.inapp.InAppMessage

/**
 *  Maps a message into a notification, or null where its type is not supported
 */
fun toNotification(
    message: InAppMessage,
): InboxMessage? {

    // Only three message subtypes map; any other yields null, which the service drops with
    // mapNotNull.
    return mapCard(message)

}

/**
 *  Maps a Braze card into an application message
 */
private fun mapCard(
    card: InAppMessage,
): InboxMessage? =

    when (card) {

        is InAppMessage.Standard -> {

            // Standard messages carry their text and, when the card has one, its image.
            InboxMessage.Standard(
                id = card.id,
                title = card.title,
                message = card.message,
                type = card.type,
                expires = card.expires,
                created = card.created,
                imageUrl = card.imageUrl,
                clickUrl = card.clickUrl,

                isPinned = card.isPinned,
                isViewed = card.isViewed,
                isClicked = card.isClicked,
                isExpired = card.isExpired,
                isDismissed = card.isDismissed,
                isDismissible = card.isDismissible,
                extras = card.extras
            )

        }

        is InAppMessage.Image -> {

            // Image messages copy no title or message text, only the image and click links plus
            // state flags.
            InboxMessage.Image(
                id = card.id,
                type = card.type,
                expires = card.expires,
                created = card.created,
                imageUrl = card.imageUrl,
                clickUrl = card.clickUrl,
                isPinned = card.isPinned,
                isViewed = card.isViewed,
                isClicked = card.isClicked,
                isExpired = card.isExpired,
                isDismissed = card.isDismissed,
                isDismissible = card.isDismissible,
                extras = card.extras
            )

        }

        is InAppMessage.ImageWithCaption -> {

            // The source's imageAspectRatio is passed on as is; the caption replaces
            // title and message text.
            InboxMessage.ImageWithCaption(
                id = card.id,
                type = card.type,
                expires = card.expires,
                created = card.created,
                imageUrl = card.imageUrl,
                imageAspectRatio = card.imageAspectRatio,
                caption = card.caption,
                clickUrl = card.clickUrl,
                isPinned = card.isPinned,
                isViewed = card.isViewed,
                isClicked = card.isClicked,
                isExpired = card.isExpired,
                isDismissed = card.isDismissed,
                isDismissible = card.isDismissible,
                extras = card.extras
            )

        }

    }
