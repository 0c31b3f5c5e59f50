/*
 * Defines immutable in-app message records: a sealed interface holds the fields every message
 * shares (identity, timestamps, click target, state flags and extras), and three data classes add
 * their own content fields. Because the interface is sealed, a `when` over an InAppMessage can
 * cover Standard, Image and ImageWithCaption with no else branch. Only id, type and created lack
 * defaults, so those three are required when building any variant.
 */
package messages.inapp

import kotlinx.datetime.Instant as EpochTimestamp

/** Models holding data for a single in-app message. */
sealed interface InAppMessage {
    val id: String
    val type: String
    /**
     * kotlinx.datetime Instant, imported under the EpochTimestamp alias.
     */
    val created: EpochTimestamp
    /**
     * Null means no expiry time; every variant defaults this to null.
     */
    val expires: EpochTimestamp?

    // Core content details
    val clickUrl: String?
    val linkText: String?

    // Core metadata
    val isPinned: Boolean
    val isViewed: Boolean
    val isClicked: Boolean
    /**
     * Stored flag, not derived from expires; nothing here keeps the two in step.
     */
    val isExpired: Boolean
    /**
     * In every variant these state flags default to false, while isDismissible below defaults to
     * true.
     */
    val isDismissed: Boolean

    // Plumbing
    val isDismissible: Boolean
    /**
     * Free-form string pairs; defaults to an empty map.
     */
    val extras: Map<String, String>

    /**
     * The only variant carrying title and message text.
     */
    data class Standard(
        // Core metadata
        override val id: String,
        override val type: String,
        override val created: EpochTimestamp,
        override val expires: EpochTimestamp? = null,

        // Core content details
        val title: String? = null,
        val message: String? = null,
        val imageUrl: String? = null,
        override val clickUrl: String? = null,
        override val linkText: String? = null,

        // Core metadata
        override val isPinned: Boolean = false,
        override val isViewed: Boolean = false,
        override val isClicked: Boolean = false,
        override val isExpired: Boolean = false,
        override val isDismissed: Boolean = false,

        // Plumbing
        override val isDismissible: Boolean = true,
        override val extras: Map<String, String> = emptyMap(),
    ) : InAppMessage

    /**
     * Has no title or message; imageAspectRatio is nullable, so callers must handle a missing
     * ratio.
     */
    data class Image(
        // Core metadata
        override val id: String,
        override val type: String,
        override val created: EpochTimestamp,
        override val expires: EpochTimestamp? = null,

        // Core content details
        val imageUrl: String? = null,
        // Image message content
        val imageAspectRatio: Float? = null,
        override val clickUrl: String? = null,
        override val linkText: String? = null,

        // Core metadata
        override val isPinned: Boolean = false,
        override val isViewed: Boolean = false,
        override val isClicked: Boolean = false,
        override val isExpired: Boolean = false,
        override val isDismissed: Boolean = false,

        // Plumbing
        override val isDismissible: Boolean = true,
        override val extras: Map<String, String> = emptyMap(),
    ) : InAppMessage

    /**
     * Holds the same image fields as Image plus an optional caption.
     */
    data class ImageWithCaption(
        // Core metadata
        override val id: String,
        override val type: String,
        override val created: EpochTimestamp,
        override val expires: EpochTimestamp? = null,

        // Core content details
        val imageUrl: String? = null,
        val imageAspectRatio: Float? = null,
        val caption: String? = null,
        override val clickUrl: String? = null,
        override val linkText: String? = null,

        // Core metadata
        override val isPinned: Boolean = false,
        override val isViewed: Boolean = false,
        override val isClicked: Boolean = false,
        override val isExpired: Boolean = false,
        override val isDismissed: Boolean = false,

        // Plumbing
        override val isDismissible: Boolean = true,
        override val extras: Map<String, String> = emptyMap(),
    ) : InAppMessage
}
