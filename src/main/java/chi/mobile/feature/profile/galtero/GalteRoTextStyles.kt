/*
 * Wraps six BookScreenAction members as moko StringResource constants in a singleton container;
 * all six are created together the first time the object is accessed.
 */
package chi.mobile.feature.profile.galtero

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object GalteRoTextStyles : ResourceContainer<StringResource> {

  override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

  val primaryText = StringResource(BookScreenAction.primaryText)
  val secondaryText = StringResource(BookScreenAction.secondaryText)
  val accentText = StringResource(BookScreenAction.accentText)
  val headline = StringResource(BookScreenAction.headline)
  val caption = StringResource(BookScreenAction.caption)
  val subtitle = StringResource(BookScreenAction.subtitle)

    /**
     * Returns the six properties in declaration order as a new list on every call. A new property
     * must be appended here to be enumerable.
     */
    override fun values(): List<StringResource> = listOf(
        primaryText,
        secondaryText,
        accentText,
        headline,
        caption,
        subtitle,
    )
}
