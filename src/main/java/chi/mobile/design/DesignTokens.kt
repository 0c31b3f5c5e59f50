/*
 * Exposes a fixed set of string resources as a moko-resources container. Each property wraps the
 * CommonStringIds entry of the same name in a StringResource. values() returns every one of them
 * in declaration order for code that iterates over the container instead of naming entries.
 */
package chi.mobile.design

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object DesignTokens : ResourceContainer<StringResource> {
    /**
     * ResourceContainer requires this property, and it is built here with its no-argument
     * constructor.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Each StringResource is created once, when the object is first accessed, so every screen
     * reading a property gets the same instance.
     */
    val extraSmall = StringResource(CommonStringIds.extraSmall)
    val large = StringResource(CommonStringIds.large)
    val circle = StringResource(CommonStringIds.circle)
    val chip = StringResource(CommonStringIds.chip)
    val dialog = StringResource(CommonStringIds.dialog)
    val pill = StringResource(CommonStringIds.pill)
    val card = StringResource(CommonStringIds.card)
    val small = StringResource(CommonStringIds.small)
    val sheet = StringResource(CommonStringIds.sheet)
    val badge = StringResource(CommonStringIds.badge)
    val medium = StringResource(CommonStringIds.medium)
    val button = StringResource(CommonStringIds.button)
    val input = StringResource(CommonStringIds.input)
    val full = StringResource(CommonStringIds.full)
    val extraLarge = StringResource(CommonStringIds.extraLarge)
    val toolbar = StringResource(CommonStringIds.toolbar)
    val banner = StringResource(CommonStringIds.banner)
    val tab = StringResource(CommonStringIds.tab)
    val menu = StringResource(CommonStringIds.menu)
    val tooltip = StringResource(CommonStringIds.tooltip)
    val outline = StringResource(CommonStringIds.outline)
    val ripple = StringResource(CommonStringIds.ripple)
    val medium2 = StringResource(CommonStringIds.medium2)


    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val close = StringResource(CommonStringIds.close)
    val favoriteIconDescription = StringResource(CommonStringIds.favoriteIconDescription)
    val ok = StringResource(CommonStringIds.ok)
    val placeOrderConfirmationTitle = StringResource(CommonStringIds.placeOrderConfirmationTitle)


    /**
     * Further named entries read by the screens, each wrapping the string of that name.
     */
    val linkIconDescription = StringResource(CommonStringIds.linkIconDescription)

    /**
     * Lists all 28 properties in declaration order, and listOf builds a new list on every call. A
     * property added above must also be added here, or code iterating values() will not see it.
     * Nothing checks that this list stays complete.
     */
    override fun values(): List<StringResource> = listOf(
        extraSmall,
        large,
        circle,
        chip,
        dialog,
        pill,
        card,
        small,
        sheet,
        badge,
        medium,
        button,
        input,
        full,
        extraLarge,
        toolbar,
        banner,
        tab,
        menu,
        tooltip,
        outline,
        ripple,
        medium2,
        close,
        favoriteIconDescription,
        ok,
        placeOrderConfirmationTitle,
        linkIconDescription,
    )
}
