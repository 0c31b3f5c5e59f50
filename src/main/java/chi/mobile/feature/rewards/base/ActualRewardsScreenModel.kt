/*
 * Turns the guest profile and the reward offers into a rewards screen state, and runs the buy
 * points flow. Both source flows feed one transform. A missing profile gives the guest layout;
 * otherwise a member state is built from the profile, the benefit eligibility lists from the
 * configs service and the first offer. The buy points action can start from its list item or from
 * onBuyPointsClicked, and it reports loading and navigation only as one-off effects, never through
 * the view state.
 */
package chi.mobile.feature.rewards.base

import app.dateformat.formatDate
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import repository.OfferRepository
import app.provider.ProviderLookupApi
import app.rewards.model.RewardOffer
import app.screenmodel.screenModelScope
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import ui.actionbutton.ActionButtonModel
import actions.Action
import chi.mobile.design.ThemeTokens
import decimal.orZero
import app.model.BuyPoints as BuyPointsDestination
import app.model.RewardOffer as RewardOfferDestination
import hotel.domain.LoyaltyTier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import names.formatName
import strings.RewardsStrings

class ActualRewardsScreenModel(
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
    private val rewardOfferService: OfferRepository,
) : RewardsScreenModel {

    /**
     * Recomputed whenever either source emits, using the latest value of each. Collectors see Init
     * until both flows have produced a first value. WhileSubscribed with no arguments starts
     * collecting at the first subscriber and stops as soon as the last one leaves, so a later
     * subscriber restarts both upstream flows.
     */
    override val viewState: StateFlow<RewardsViewState> =
        combine(
            flow = guestProfileService.profileFlow(),
            flow2 = rewardOfferService.offers,
            transform = { profile, offer ->
                if (profile == null) emptyViewState() else buildMemberViewState(profile, offer)
            },
            ).stateIn(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = RewardsViewState.Init,
            )

    /**
     * Has no replay or buffer, so an emit waits for active collectors, and an effect emitted while
     * nothing collects is dropped rather than queued.
     */
    override val effects: MutableSharedFlow<RewardsScreenEffect> = MutableSharedFlow()

    /**
     * Guest layout holds only the two shared top-level buttons, with no offer, buy points or
     * preferred hotels entries.
     */
    private fun emptyViewState(): RewardsViewState {
        return RewardsViewState.Guest(
            rewardItems = listOf(
                giftCardButton,
                memberOffersButton,
                ),
            )
    }

    private suspend fun buildMemberViewState(
        guestProfile: GuestProfile2,
        rewardOffers: List<RewardOffer>,
        ): RewardsViewState {
        // Gift cards are enabled only if the profile's loyaltyProgramId appears in the list under
        // this key; a missing key gives null and so false.
        val configuration = configsService.getConfigs()
        val gcEnabledChis: List<*>? =
            configuration.benefits
                .benefitEligibility["gift_cards"]
        val isGiftCardEnabled: Boolean = gcEnabledChis?.contains(guestProfile.loyaltyProgramId) ?: false

        // Member offer eligibility follows the same rule against the member_offers list, read from
        // a separate getConfigs call.
        val otherConfiguration = configsService.getConfigs()
        val moEnabledChis: List<*>? =
            otherConfiguration.benefits
                .benefitEligibility["member_offers"]
        val isMemberOfferEnabled: Boolean = moEnabledChis?.contains(guestProfile.loyaltyProgramId) ?: false

        // Only the first offer is shown, and an empty list gives no offer item. Its tag shows the
        // formatted expiration date, or stays empty when the offer has none, and its button opens
        // that offer by its offerCode.
        val topOffer = rewardOffers.firstOrNull()?.let {
            RewardItem(
                tag = it.expirationDate?.let { date ->
                    DisplayText.fromResource(
                        RewardsStrings.rewardOfferExpiration,
                        date.formatDate(""),
                        )
                } ?: DisplayText.Empty,
                icon = ThemeTokens.offerIcon,
                title = stringText(it.title),
                body = stringText(it.couponCode),
                button = ActionButtonModel(
                    type = ActionButtonModel.ActionButtonType.TertiarySmall,
                    label = DisplayText.fromResource(RewardsStrings.rewardOfferLabel),
                    action = Action.openAppScreen(RewardOfferDestination(it.offerCode)),
                    trailingIcon = ThemeTokens.arrowIcon,
                    name = "",
                    ),
                )
        }

        // Without a matched loyalty account, the member number is an empty string and the balance
        // goes through orZero before conversion to Int.
        return RewardsViewState.Member(
            memberNumber = guestProfile.matchedLoyaltyAccount?.loyaltyAccountNumber.orEmpty(),
            firstName = guestProfile.firstName.formatName(),
            lastName = guestProfile.lastName.formatName(),
            points = guestProfile.matchedLoyaltyAccount?.accountBalance.orZero().toInt(),
            yearToDateEliteNights = guestProfile.yearToDateEliteNights,
            yearToDateElitePoints = guestProfile.yearToDateElitePoints,
            eliteLevel = LoyaltyTier.fromCode(guestProfile.eliteLevel?.currentLevel),
            nextEliteLevelInfo = guestProfile.eliteLevel?.nextLevelInfo,
            pointsForfeitureDate = guestProfile.pointsForfeitureDate,
            rewardsConfiguration = configsService.getConfigs().rewards,
            rewardItems = buildList {
                // Item order is fixed: offer, buy points, gift cards, member offers, preferred
                // hotels. For example, no offers and neither benefit eligible gives just buy
                // points followed by preferred hotels.
                if (topOffer != null) {
                    add(topOffer)
                }
                add(buildBuyPointsButton())
                if (isGiftCardEnabled) {
                    add(giftCardButton)
                }
                if (isMemberOfferEnabled) {
                    add(memberOffersButton)
                }
                add(preferredHotelsButton)
            },
            )
    }

    /**
     * Built per call, not shared like the other buttons, because its action calls this model's
     * token lookup.
     */
    private fun buildBuyPointsButton(): RewardItem =
        RewardItem(
            tag = DisplayText.Empty,
            icon = ThemeTokens.buyPointsIcon,
            title = DisplayText.fromResource(RewardsStrings.buyPointsTitle),
            body = DisplayText.fromResource(RewardsStrings.buyPointsBody),
            button = ActionButtonModel(
                type = ActionButtonModel.ActionButtonType.TertiarySmall,
                label = DisplayText.fromResource(RewardsStrings.buyPointsLabel),
                action = Action.runBlock { getPointsSingleSignOnToken() },
                trailingIcon = ThemeTokens.linkIcon,
                name = "BuyPointsBtn",
                ),
            )

    /**
     * Each call launches its own coroutine, so repeated taps run separate lookups, and each one
     * emits its own loading and navigation effects.
     */
    private fun getPointsSingleSignOnToken() {
        screenModelScope.launch {
            effects.emit(RewardsScreenEffect.ShowLoadingEffect())
            // A failed lookup still opens the buy points screen, just without a token.
            val token = runCatching { guestProfileService.lookupLoyaltyNumber() }.also {
                // Hide is emitted inside also, which runs on success and failure alike, so the
                // loader is dismissed before the navigation effect that follows.
                effects.emit(RewardsScreenEffect.HideLoadingEffect)
            }.getOrNull()
            effects.emit(RewardsScreenEffect.ActionEffect(Action.openAppScreen(BuyPointsDestination(token))))
        }
    }

    /**
     * Takes the same path as tapping the buy points item.
     */
    override fun onBuyPointsClicked() {
        getPointsSingleSignOnToken()
    }

}
