/*
 * Maps the feature's Android string resource ids to moko-resources StringResource values for
 * shared UI code such as NotificationsScreenComposables. Each property wraps one R.string id, and
 * __platformDetails is a default ResourcePlatformDetails, just as in NotificationsImages.
 */
package chi.mobile.feature.notifications

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object NotificationsStrings : ResourceContainer<StringResource> {
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    val notifications_label: StringResource = StringResource(R.string.notifications_label)
    val notifications_message: StringResource = StringResource(R.string.notifications_message)
    val notifications_description: StringResource = StringResource(R.string.notifications_description)
    val notifications_button_label: StringResource = StringResource(R.string.notifications_button_label)
    /**
     * The initializer sits on the next line only because of its length; it builds the same kind of
     * StringResource as the other entries.
     */
    val notifications_permissions_subtitle: StringResource =
        StringResource(R.string.notifications_permissions_subtitle)
    val notifications_permissions_label: StringResource = StringResource(R.string.notifications_permissions_label)
    /**
     * These two entries are private, so unlike the public ones they cannot be referenced from
     * other files.
     */
    private val notifications_caption: StringResource = StringResource(R.string.notifications_caption)
    private val notifications_hint: StringResource = StringResource(R.string.notifications_hint)
    val notifications_text: StringResource = StringResource(R.string.notifications_text)
}
