/*
 * Assembles the rewards feature's Koin module and its Voyager screen registry. Milestone
 * definitions and registrations are folded into each, so loading these two pulls in everything
 * milestone needs.
 */
package app.di18

import favorites2.FavoritesViewModel
import app.model.BaseStyle
import app.model.CardStyle
import app.model.MemberOffersStyle
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.rewards.base.ActualRewardsScreenModel
import chi.mobile.feature.rewards.base.RewardsScreen
import chi.mobile.feature.rewards.base.RewardsScreenModel
import chi.mobile.feature.rewards.card.MemberCardScreen
import chi.mobile.feature.rewards.card.MemberCardScreenModel
import chi.mobile.feature.rewards.card.MemberCardScreenModelImpl
import chi.mobile.feature.rewards.memberOffers.ActualMemberOffersScreenModel
import chi.mobile.feature.rewards.memberOffers.MemberOffersScreen
import chi.mobile.feature.rewards.memberOffers.MemberOffersViewModel
import chi.mobile.feature.rewards.profile.ManageProfileScreenModel
import org.koin.dsl.module

private val rewardsFeatureModule = module {
    // Including the milestone module makes its service and screen model resolvable wherever this
    // module is loaded.
    includes(getMilestoneModule())
    includes(rewardsModule)
    // Each factory builds a fresh instance per request. Every get() resolves its argument by type
    // from the container, so those services must be defined in a loaded module.
    factory<RewardsScreenModel> {
        ActualRewardsScreenModel(
            configsService = get(),
            guestProfileService = get(),
            rewardOfferService = get()
        )
    }
    factory<FavoritesViewModel> {
        FavoritesViewModel(
            guestDataManager = get(),
            hotelDataManager = get()
        )
    }
    factory<ManageProfileScreenModel> {
        ManageProfileScreenModel(
            guestProfileService = get()
        )
    }
    factory<MemberOffersViewModel> {
        ActualMemberOffersScreenModel(
            contentService = get(),
            guestProfileService = get(),
            contentUtil = get()
        )
    }
    factory<MemberCardScreenModel> {
        MemberCardScreenModelImpl(
            guestProfileService = get(),
        )
    }
}

fun getRewardsModule() = rewardsFeatureModule

private val rewardsScreenModule = screenModule {
    // Each style maps to a fixed screen object, so nothing inside the style value affects which
    // screen appears.
    register<BaseStyle> { RewardsScreen }
    register<MemberOffersStyle> { MemberOffersScreen }
    register<CardStyle> { MemberCardScreen }
    // getMilestoneScreenModule() returns a registration block, and invoking it with this applies
    // its registrations into this same builder.
    getMilestoneScreenModule()(this)
    screenModule.invoke(this)
}

fun getRewardsScreenModule() = rewardsScreenModule
