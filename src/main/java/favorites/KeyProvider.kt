/*
 * Exposes the favorites feature's Android string resources as moko-resources StringResource
 * values, each wrapping one R.string id. Screens read the named properties, while values() returns
 * the same 25 resources as one list in declaration order.
 */
package favorites

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object KeyProvider : ResourceContainer<StringResource> {
    /**
     * Default platform details required by ResourceContainer, built with no arguments.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Each property is created once, when KeyProvider is first used, and its name matches the
     * R.string id it wraps.
     */
    val undo: StringResource =
        StringResource(R.string.undo)

    val buttonLabel: StringResource =
        StringResource(R.string.buttonLabel)

    val actionLabel: StringResource =
        StringResource(R.string.actionLabel)

    val primaryBookingButtonLabel: StringResource =
        StringResource(R.string.primaryBookingButtonLabel)

    val outlinedButtonLabel: StringResource =
        StringResource(R.string.outlinedButtonLabel)

    val labelWithIcon: StringResource =
        StringResource(R.string.labelWithIcon)

    val iconDescription: StringResource =
        StringResource(R.string.iconDescription)

    /**
     * From here on the properties use snake_case names, which still match their R.string ids just
     * as the camelCase ones above do.
     */
    val empty_favorites_message: StringResource =
        StringResource(R.string.empty_favorites_message)

    val login_message: StringResource =
        StringResource(R.string.login_message)

    val confirm: StringResource =
        StringResource(R.string.confirm)

    val favorite_added: StringResource =
        StringResource(R.string.favorite_added)

    val error_title: StringResource =
        StringResource(R.string.error_title)

    val login_title: StringResource =
        StringResource(R.string.login_title)

    val see_all: StringResource =
        StringResource(R.string.see_all)

    val empty_favorites_title: StringResource =
        StringResource(R.string.empty_favorites_title)

    val retry: StringResource =
        StringResource(R.string.retry)

    val loading: StringResource =
        StringResource(R.string.loading)

    val error_message: StringResource =
        StringResource(R.string.error_message)

    val remove_favorite: StringResource =
        StringResource(R.string.remove_favorite)

    val favorites_title: StringResource =
        StringResource(R.string.favorites_title)

    val favorite_removed: StringResource =
        StringResource(R.string.favorite_removed)

    val remove_from_favorites: StringResource =
        StringResource(R.string.remove_from_favorites)

    /**
     * add_favorite and add_to_favorites are separate resources with separate ids, as are
     * remove_favorite and remove_from_favorites.
     */
    val add_favorite: StringResource =
        StringResource(R.string.add_favorite)

    val cancel: StringResource =
        StringResource(R.string.cancel)

    val add_to_favorites: StringResource =
        StringResource(R.string.add_to_favorites)

    /**
     * This list must name every property. A resource added above but not here can still be used by
     * name but is missing from values(). The listed properties are already set when this runs,
     * because object properties initialize top to bottom before values() can be called.
     */
    override fun values(): List<StringResource> = listOf(
        undo,
        buttonLabel,
        actionLabel,
        primaryBookingButtonLabel,
        outlinedButtonLabel,
        labelWithIcon,
        iconDescription,
        empty_favorites_message,
        login_message,
        confirm,
        favorite_added,
        error_title,
        login_title,
        see_all,
        empty_favorites_title,
        retry,
        loading,
        error_message,
        remove_favorite,
        favorites_title,
        favorite_removed,
        remove_from_favorites,
        add_favorite,
        cancel,
        add_to_favorites
    )
}
