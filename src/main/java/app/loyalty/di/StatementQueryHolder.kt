/*
 * Builds a single top-level HomeOffer with a remote image and a resource title. Tapping it opens
 * the Offers screen, and its caption, detail and button are left empty.
 */
package app.loyalty.di

import actions.Action
import app.home.offer.HomeOffer
import app.model.Offers
import app.resourceids.DestinationSpecs
import app.resourceids.ScreenSpecs
import app.banner.model.ImageSource
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

val statementQuery = HomeOffer(
    image = ImageSource.remote(DestinationSpecs.offerImageUrl),
    title = resourceText(ScreenSpecs.offerTextRes),
    caption = DisplayText.none(),
    detail = DisplayText.none(),
    button = DisplayText.none(),
    action = Action.openAppScreen(Offers),
    analyticsName = ""
)
