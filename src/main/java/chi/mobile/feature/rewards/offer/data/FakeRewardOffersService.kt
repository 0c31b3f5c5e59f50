package chi.mobile.feature.rewards.offer.data

import chi.mobile.feature.rewards.offer.RewardOfferKeys
import chi.mobile.service.base.exception.ServiceException
import displaytext.format
import guestname.formatFirstName
import guestprofile.GuestProfile
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import hotel.domain.LoyaltyTier
import repository.OfferRepository
import app.rewards.model.RewardOffer
import app.rewards.model.RewardOfferContent
import app.rewards.model.RewardOfferDetails

/**
 * Serves the sample data from FakeRewardOffersData, gated on the guest's loyalty tier.
 */
internal class FakeRewardOffersService(private val guestProfileService: GuestProfileFlowService) : OfferRepository {
    // Only Titanium members get the sample offers.
    override val offerFlow: Flow<List<RewardOffer>> =
        guestProfileService.profileFlow.map { profile: GuestProfile? ->
            val elevateTier = LoyaltyTier.parser.fromCode(profile?.eliteLevel?.currentLevel)
            // Any tier other than Titanium, including whatever the parser returns for a missing
            // profile or level, yields no offers.
            when (elevateTier) {
                LoyaltyTier.Titanium -> FakeRewardOffersData.titaniumOffers
                else -> emptyList()
            }
        }

    override suspend fun getCouponOfferDetails(offerCode: String, couponCode: String): RewardOfferDetails {
        // first throws NoSuchElementException when no sample offer has this code.
        return FakeRewardOffersData.offers.first { it.offerCode == offerCode }
    }

    override suspend fun getOfferDetails(offerCode: String): RewardOfferDetails {
        return FakeRewardOffersData.offers.first { it.offerCode == offerCode }
    }

    override suspend fun getOfferContent(offerCode: String): RewardOfferContent? {
        // Suspends until a non-null profile is emitted, so this waits as long as no guest is
        // loaded.
        val profile = guestProfileService.profileFlow.filterNotNull().first()
        return when (offerCode) {
            "Offer 1" -> RewardOfferContent(
                offerKey = "Offer 1",
                contentKey = "Offer 1",
                image = RewardOfferKeys.imageKey.format(),
                status = RewardOfferKeys.statusKey.format(formatFirstName(profile.firstName)),
                price = RewardOfferKeys.priceKey.format(),
                amount = RewardOfferKeys.amountKey.format(),
                details = RewardOfferKeys.nameKey.format(),
            )

            else -> {
                // Unknown codes throw instead of returning null, even though the return type
                // allows null.
                throw ServiceException.create()
            }
        }
    }
}
