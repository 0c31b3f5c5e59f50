/*
 * Holds display text for a reward offer, keyed by offer and coupon code. Title, heading, subhead,
 * body and learnMoreLink default to NoneDisplayText, while featuredHotelsTitle and searchFormTitle
 * default to resource texts taken from RewardOfferKeys.instance.
 */
package app.rewards.model

import chi.mobile.feature.rewards.offer.RewardOfferKeys
import ui.displaytext.DisplayText
import ui.displaytext.DisplayText.NoneDisplayText
import ui.displaytext.resourceText

data class RewardOfferContent(
    val offerCode: String,
    val couponCode: String,
    val title: DisplayText = NoneDisplayText,
    val heading: DisplayText = NoneDisplayText,
    val subhead: DisplayText = NoneDisplayText,
    val body: DisplayText = NoneDisplayText,
    val learnMoreLink: DisplayText = NoneDisplayText,
    val featuredHotelsTitle: DisplayText = RewardOfferKeys.instance.featuredHotelsTitle.resourceText(),
    val searchFormTitle: DisplayText = RewardOfferKeys.instance.searchFormTitle.resourceText(),
)
