package chi.mobile.feature.rewards.base

import app.dateformat.formatDate
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.offers.OfferRepository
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
import destinations.BuyPointsDestination
import destinations.RewardOfferDestination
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

    override val viewState: StateFlow<RewardsViewState> =
        combine(
            flow = guestProfileService.profileFlow(),
            flow2 = rewardOfferService.rewardOffers(),
            transform = { profile, offer ->
                if (profile == null) emptyViewState() else buildMemberViewState(profile, offer)
            },
            ).stateIn(
            scope = screenModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = RewardsViewState.Init,
            )

    override val effects: MutableSharedFlow<RewardsScreenEffect> = MutableSharedFlow()

    private fun emptyViewState(): RewardsViewState {
        return RewardsViewState.Guest2(
            buttons = listOf(
                giftCardButton,
                memberOffersButton,
                ),
            )
    }

    private suspend fun buildMemberViewState(
        guestProfile: GuestProfile2,
        rewardOffers: List<RewardOffer>,
        ): RewardsViewState {
        val configuration = configsService.getConfigs()
        val gcEnabledChis: List<*>? =
            configuration.rewards
                .enabledPrograms["gift_cards"]
        val isGiftCardEnabled: Boolean = gcEnabledChis?.contains(guestProfile.loyaltyProgramId) ?: false

        val otherConfiguration = configsService.getConfigs()
        val moEnabledChis: List<*>? =
            otherConfiguration.rewards
                .enabledPrograms["member_offers"]
        val isMemberOfferEnabled: Boolean = moEnabledChis?.contains(guestProfile.loyaltyProgramId) ?: false

        val topOffer = rewardOffers.firstOrNull()?.let {
            RewardItem(
                tag = it.expirationDate?.let { date ->
                    resourceText(
                        RewardsStrings.rewardOfferExpiration,
                        date.formatDate(""),
                        )
                } ?: DisplayText.Empty,
                icon = ThemeTokens.offerIcon,
                title = stringText(value = it.title),
                body = stringText(value = it.couponCode),
                button = ActionButtonModel(
                    type = ActionButtonModel.ActionButtonType.TertiarySmall,
                    label = resourceText(RewardsStrings.rewardOfferLabel),
                    action = Action.openAppScreen(RewardOfferDestination(it.offerCode)),
                    trailingIcon = ThemeTokens.arrowIcon,
                    name = "",
                    ),
                )
        }

        return RewardsViewState.Member(
            memberNumber = guestProfile.matchedLoyaltyAccount?.loyaltyAccountNumber.orEmpty(),
            firstName = guestProfile.firstName.formatName(),
            lastName = guestProfile.lastName.formatName(),
            pointsBalance = guestProfile.matchedLoyaltyAccount?.accountBalance.orZero().toInt(),
            eliteNightsCurrent = guestProfile.yearToDateEliteNights,
            eliteNightsNext = guestProfile.yearToDateElitePoints,
            eliteLevel = LoyaltyTier.fromCode(guestProfile.eliteLevel?.currentLevel),
            nextEliteLevel = guestProfile.eliteLevel?.nextLevelInfo,
            statusDate = guestProfile.statusDate,
            rewardsConfiguration = configsService.getConfigs().rewardsConfiguration,
            buttons = buildList {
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

    private fun buildBuyPointsButton(): RewardItem =
        RewardItem(
            tag = DisplayText.Empty,
            icon = ThemeTokens.buyPointsIcon,
            title = resourceText(value = RewardsStrings.buyPointsTitle),
            body = resourceText(value = RewardsStrings.buyPointsBody),
            button = ActionButtonModel(
                type = ActionButtonModel.ActionButtonType.TertiarySmall,
                label = resourceText(value = RewardsStrings.buyPointsLabel),
                action = Action.runBlock { getPointsSingleSignOnToken() },
                trailingIcon = ThemeTokens.linkIcon,
                name = "BuyPointsBtn",
                ),
            )

    private fun getPointsSingleSignOnToken() {
        screenModelScope.launch {
            effects.emit(RewardsScreenEffect.ShowLoadingEffect())
            // A failed lookup still opens the buy points screen, just without a token.
            val token = runCatching { guestProfileService.lookupLoyaltyNumber() }.also {
                effects.emit(RewardsScreenEffect.HideLoadingEffect)
            }.getOrNull()
            effects.emit(RewardsScreenEffect.ActionEffect(Action.openAppScreen(BuyPointsDestination(token))))
        }
    }

    override fun onBuyPointsClicked() {
        getPointsSingleSignOnToken()
    }

}
