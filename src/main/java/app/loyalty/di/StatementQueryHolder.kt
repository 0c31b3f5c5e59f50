package app.loyalty.di

import actions.Action
import app.home.offer.HomeOffer
import app.model.OfferDestination
import app.resourceids.DestinationSpecs
import app.resourceids.ScreenSpecs
import app.banner.model.ImageSource
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

/**
 * A fixed offer: only the image, key text and action carry content, while the pay, reward and
 * timestamp labels are none.
 */
val statementQuery = HomeOffer(
    source = ImageSource.remote(DestinationSpecs.offerImageUrl),
    keyText = resourceText(ScreenSpecs.offerTextRes),
    loyaltyPayLabel = DisplayText.none(),
    loyaltyRewardLabel = DisplayText.none(),
    loyaltyOfferTimestamp = DisplayText.none(),
    loyaltyOfferCta = Action(OfferDestination),
    guid = ""
)
