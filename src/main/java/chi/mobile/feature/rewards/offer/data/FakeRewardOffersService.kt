/*
 * Serves the sample reward data as an OfferRepository. The offers flow maps each guest profile
 * emission to either the Titanium sample offers or an empty list, and it starts eagerly in the
 * service's own scope so that it holds a value before anything collects it. Detail lookups search
 * the sample details by offer code, and content lookup waits for a non-null profile to personalise
 * the heading.
 */
package chi.mobile.feature.rewards.offer.data

import chi.mobile.feature.rewards.offer.RewardOfferKeys
import chi.mobile.service.base.exception.ServiceException
import ui.displaytext.resourceText
import checks.ReservationStatusChecks
import app.guestprofile2.GuestProfile2
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import hotel.domain.LoyaltyTier
import repository.OfferRepository
import app.rewards.model.RewardOffer
import app.rewards.model.RewardOfferContent
import app.rewards.model.RewardOfferDetails

internal class FakeRewardOffersService(private val guestProfileService: GuestProfileFlowService) : OfferRepository {
    /**
     * Background scope that keeps the eager offers collection running; the SupervisorJob stops a
     * failure in one child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Only Titanium members get the sample offers.
    override val offers: StateFlow<List<RewardOffer>> =
        guestProfileService.profileFlow().map { profile: GuestProfile2? ->
            val elevateTier = LoyaltyTier.Parser.fromCode(profile?.eliteLevel?.currentLevel)
            // A null profile passes a null code to the parser. Any tier other than Titanium yields
            // no offers, including whatever the parser returns for null.
            when (elevateTier) {
                LoyaltyTier.Titanium -> FakeRewardOffersData.titaniumOffers
                else -> emptyList()
            }
        }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    override suspend fun getOfferDetailsWithCoupon(offerCode: String, couponCode: String): RewardOfferDetails {
        // The coupon code is ignored. first throws NoSuchElementException when no sample detail
        // has the given offer code, so only "Offer 1" succeeds.
        return FakeRewardOffersData.offers.first { it.offerCode == offerCode }
    }

    override suspend fun getOfferDetails(offerCode: String): RewardOfferDetails {
        return FakeRewardOffersData.offers.first { it.offerCode == offerCode }
    }

    override suspend fun getOfferContent(offerCode: String): RewardOfferContent {
        // Suspends until the profile flow emits a non-null profile, so a call made without a
        // profile waits instead of failing.
        val profile = guestProfileService.profileFlow().filterNotNull().first()
        return when (offerCode) {
            "Offer 1" -> RewardOfferContent(
                offerCode = "Offer 1",
                couponCode = "Offer 1",
                title = RewardOfferKeys.imageKey.resourceText(),
                heading = RewardOfferKeys.statusKey.resourceText(ReservationStatusChecks.formatName(profile.firstName)),
                subhead = RewardOfferKeys.priceKey.resourceText(),
                body = RewardOfferKeys.amountKey.resourceText(),
                learnMoreLink = RewardOfferKeys.nameKey.resourceText(),
            )

            else -> {
                // Any offer code other than "Offer 1" is reported as an unexpected service error.
                throw ServiceException.unexpected()
            }
        }
    }
}
