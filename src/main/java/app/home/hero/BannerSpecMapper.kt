/*
 * Maps an optional booking Banner to a HomeHeroSpec for the home hero, or to null when there is no
 * banner. The background image becomes the only image variant, the title and body become white
 * captions, and the first call-to-action text becomes a single booking button. Missing URLs and
 * ids fall back to empty strings, while missing captions are left out.
 */
package app.home.hero

import actions.Action
import app.booking.model.Banner
import app.model.Application
import chi.mobile.feature.tellenix.TellenixPage
import home.model.CaptionStyle
import home.model.ColorStop
import home.model.HomeHeroButtonBarSpec
import home.model.HomeHeroButtonBarStyle
import home.model.HomeHeroButtonSpec
import home.model.HomeHeroButtonStyle
import home.model.HomeHeroButtonTextSpec
import home.model.HomeHeroContentSpec
import home.model.HomeHeroImageOverlaySpec
import home.model.HomeHeroImageSpec
import home.model.HomeHeroImageVariantSpec
import home.model.HomeHeroSpec
import home.model.HomeHeroTextStyle
import home.model.HorizontalAlignment
import home.model.InsetSpec
import home.model.VerticalAlignment

object BannerSpecMapper {

    @JvmStatic
    fun toBannerSpec(banner: Banner?): HomeHeroSpec? {
        // Inside apply the banner is the receiver, so bare names like title read its properties.
        // The return exits toBannerSpec itself, so the null at the end is reached only for a null
        // banner.
        banner?.apply {
            // Both overlay stops share one color, so the tint is even across the image.
            val backgroundImageVariant = HomeHeroImageVariantSpec(
                url = backgroundImageUrl,
                contentInset = InsetSpec(b = 24f),
                overlay = HomeHeroImageOverlaySpec(
                    listOf(ColorStop("#80000000", 0f), ColorStop("#80000000", 1f))
                ),
            )
            // Tags are joined with commas and no spaces: [a, b] gives "a,b" and an empty list
            // gives "".
            return HomeHeroSpec(
                image = HomeHeroImageSpec(
                    listOf(backgroundImageVariant)
                ),
                content = HomeHeroContentSpec(
                    verticalAlignment = VerticalAlignment.BOTTOM,
                    horizontalAlignment = HorizontalAlignment.START,
                    image = imageUrl ?: "",
                    text = buildList {
                        // The title (Heading1) always comes before the body (Heading5), and each
                        // is skipped when null, so the list holds zero to two captions.
                        title?.let {
                            add(
                                CaptionStyle.StandardStyle(
                                    text = it,
                                    color = "#FFFFFFFF",
                                    style = HomeHeroTextStyle.Heading1
                                )
                            )
                        }
                        bodyHtml?.let {
                            add(
                                CaptionStyle.StandardStyle(
                                    text = it,
                                    color = "#FFFFFFFF",
                                    style = HomeHeroTextStyle.Heading5
                                )
                            )
                        }
                    },
                    buttonBar = HomeHeroButtonBarSpec(
                        style = HomeHeroButtonBarStyle.SCROLLING,
                        buttons = if (ctaTexts.isEmpty()) {
                            listOf()
                        } else {
                            // Only the text under the first key in the map's iteration order is
                            // used, so there is at most one button. getValue cannot fail because
                            // that key comes from the map.
                            listOf(
                                HomeHeroButtonSpec(
                                    text = HomeHeroButtonTextSpec(
                                        ctaTexts.getValue(ctaTexts.keys.first())
                                    ),
                                    style = HomeHeroButtonStyle.PRIMARY_BOOKING,
                                    action = Action.openAppScreen(
                                        Application(
                                            TellenixPage.HOME_HERO.id,
                                            targetUrl ?: "",
                                            fpid ?: "",
                                        )
                                    )
                                )
                            )
                        }
                    )
                ),
                tags = tags.joinToString(",")
            )
        }

        return null
    }
}
