/*
 * Models inbox messages as a sealed interface with three immutable data-class variants: image
 * only, image with caption, and title-and-body with an optional image. Every variant shares an id,
 * an optional click URL and a dismissed flag. Dismissal is changed through withDismissed, which
 * returns a new copy and leaves the original untouched. Only Image gives defaults for its optional
 * fields; the other two variants require every argument.
 */
package app.inbox

import kotlinx.datetime.Instant as EpochTimestamp

/**
 * A sealed interface representing the different types of messages.
 */
sealed interface InboxMessage {
    val id: String
    /**
     * Nullable in every variant, so callers must handle messages that have no click target; Image
     * defaults it to null.
     */
    val clickUrl: String?
    val isDismissed: Boolean

    /**
     * Returns a new message of the same variant with only isDismissed replaced, so callers must
     * keep the returned value. Passing the current value still yields a new instance that is equal
     * to the original.
     */
    fun withDismissed(isDismissed: Boolean): InboxMessage

    /**
     * Message that contains only an image.
     */
    data class Image(
        override val id: String,
        val type: String,
        val created: EpochTimestamp,
        val expires: EpochTimestamp? = null,
        val imageUrl: String? = null,
        val imageAspectRatio: Float? = null,
        override val clickUrl: String? = null,
        val isPinned: Boolean = false,
        val isViewed: Boolean = false,
        val isClicked: Boolean = false,
        val isExpired: Boolean = false,
        override val isDismissed: Boolean = false,
        val isDismissible: Boolean = true,
        val extras: Map<String, String> = emptyMap(),
    ) : InboxMessage {
        /**
         * Narrowing the return type to Image lets callers that hold an Image keep the concrete
         * type without casting.
         */
        override fun withDismissed(isDismissed: Boolean): Image =
            copy(
                isDismissed = isDismissed,
            )
    }

    /**
     * Message that contains an image with a caption.
     */
    data class ImageWithCaption(
        override val id: String,
        val type: String,
        val created: EpochTimestamp,
        val expires: EpochTimestamp?,
        val imageUrl: String?,
        val imageAspectRatio: Float?,
        val caption: String?,
        override val clickUrl: String?,
        val isPinned: Boolean,
        val isViewed: Boolean,
        val isClicked: Boolean,
        val isExpired: Boolean,
        override val isDismissed: Boolean,
        val isDismissible: Boolean,
        val extras: Map<String, String>,
    ) : InboxMessage {
        /**
         * The data-class copy is shallow, so the extras map and timestamps are shared with the
         * original instance.
         */
        override fun withDismissed(isDismissed: Boolean): ImageWithCaption =
            copy(
                isDismissed = isDismissed,
            )
    }

    /**
     * Message that contains a title, body, and optional image.
     */
    data class Standard(
        override val id: String,
        val type: String,
        val created: EpochTimestamp,
        val expires: EpochTimestamp?,
        val title: String?,
        val message: String?,
        val imageUrl: String?,
        override val clickUrl: String?,
        val isPinned: Boolean,
        val isViewed: Boolean,
        val isClicked: Boolean,
        val isExpired: Boolean,
        override val isDismissed: Boolean,
        val isDismissible: Boolean,
        val extras: Map<String, String>,
    ) : InboxMessage {
        /**
         * As in the other variants, every field except isDismissed carries over unchanged,
         * including isPinned and isExpired.
         */
        override fun withDismissed(isDismissed: Boolean): Standard =
            copy(
                isDismissed = isDismissed,
            )
    }
}
