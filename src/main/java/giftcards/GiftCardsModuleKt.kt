/*
 * Wires the gift cards feature into Koin and Voyager. One repository is built from four resolved
 * services, and each screen model factory reuses it and adds the parameters from its call site.
 * The Voyager module does nothing until it is applied to a ScreenRegistry.
 */
package giftcards

import app.firebase.Firebase
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import app.rewards.model2.CardType
import categories.ActualGiftCardCategoriesScreenModel
import categories.GiftCardCategoriesScreen as GiftCardCategoriesScreenModel
import chi.mobile.feature.giftcards.base.repo.ActualGiftCardsRepository
import chi.mobile.feature.giftcards.base.repo.GiftCardRepository
import chi.mobile.feature.giftcards.categories.ui.GiftCardCategoriesScreen
import chi.mobile.feature.giftcards.checkout.ActualGiftCardCheckoutScreenModel
import chi.mobile.feature.giftcards.checkout.GiftCardCheckoutViewModel
import chi.mobile.feature.giftcards.confirmation.ActualGiftCardConfirmationScreenModel
import chi.mobile.feature.giftcards.confirmation.GiftCardConfirmationScreenModel
import app.guestprofile.GuestProfileFlowService
import app.giftcards.merchant.ActualGiftCardMerchantScreenModel
import app.giftcards.merchant.GiftCardMerchantScreenModel
import giftcards.merchants.ActualGiftCardMerchantsModel
import giftcards.merchants.GiftCardMerchantsModel
import app.model.GiftCards as GiftCardsKey
import org.koin.core.module.Module
import org.koin.dsl.module
import app.provider.ProviderLookupApi
import app.rewards.RewardSource

// Koin definitions for the gift cards feature: one shared repository, screen models built per request.
val giftCardsModule: Module = module {
    // single means the first request builds the repository, and every later request reuses that
    // instance, including the requests made inside the factories below.
    single<GiftCardRepository> {
        // Each get throws when its type has no definition in the loaded modules, so the repository
        // cannot be built until all four services are defined.
        val backend = get<Firebase>()
        val apiService = get<ProviderLookupApi>()
        val settingsFlowService = get<GuestProfileFlowService>()
        val rewardSource = get<RewardSource>()
        ActualGiftCardsRepository(backend, apiService, settingsFlowService, rewardSource)
    }

    // The bound type is the alias imported from categories.GiftCardCategoriesScreen, not the ui
    // screen class registered below.
    factory<GiftCardCategoriesScreenModel> {
        val giftCardRepository = get<GiftCardRepository>()
        ActualGiftCardCategoriesScreenModel(giftCardRepository)
    }

    // Parameters are read from parametersOf by position, so the category name goes first and the
    // code list second; a value of the wrong type fails its cast when the model is created.
    factory<GiftCardMerchantsModel> { (categoryName: String, merchantCodes: List<String>) ->
        val giftCardRepository = get<GiftCardRepository>()
        ActualGiftCardMerchantsModel(categoryName, merchantCodes, giftCardRepository)
    }

    factory<GiftCardMerchantScreenModel> { (merchantCode: String) ->
        val giftCardRepository = get<GiftCardRepository>()
        ActualGiftCardMerchantScreenModel(merchantCode, giftCardRepository)
    }

    factory<GiftCardCheckoutViewModel> { (awardId: Int, awardQuantity: Int, merchantCode: String, recepientType: CardType) ->
        val giftCardRepository = get<GiftCardRepository>()
        ActualGiftCardCheckoutScreenModel(
            awardId, awardQuantity, merchantCode,
            recepientType,
            giftCardRepository
        )
    }

    // Takes the same four parameters, in the same order, as the checkout factory above.
    factory<GiftCardConfirmationScreenModel> { (awardId: Int, awardQuantity: Int, merchantCode: String, recepientType: CardType) ->
        val giftCardRepository = get<GiftCardRepository>()
        ActualGiftCardConfirmationScreenModel(
            awardId, awardQuantity, merchantCode,
            recepientType,
            giftCardRepository
        )
    }
}

val giftCardsScreenModule: ScreenRegistry.() -> Unit =
    screenModule {
        register<GiftCardsKey> {
            // A new screen is created on each lookup, and nothing from the key is passed to it.
            GiftCardCategoriesScreen()
        }
    }
