/*
 * Manages gift-card screen state by turning each guest profile emission into GiftCardState values
 * for merchants, categories, merchant detail, checkout and confirmation. Every flow method runs
 * its work inside a transform of the profile flow, so it runs again whenever the profile changes.
 * The flow methods share the full merchant and category lists and two caches: validateCodes and
 * loadCategories fill them, and loadByCode, loadCheckout and submitOrder read merchants from them,
 * so those readers need a prior successful merchant load. A watcher started at construction clears
 * all of this shared state when the profile becomes null.
 */
package chi.mobile.feature.giftcards.base.repo

import app.checkout4.CheckoutDetailModel
import chi.mobile.feature.giftcards.base.repo.GiftCardState.Categories
import chi.mobile.feature.giftcards.base.repo.GiftCardState.Checkout
import chi.mobile.feature.giftcards.base.repo.GiftCardState.Confirmation
import chi.mobile.feature.giftcards.base.repo.GiftCardState.Error
import chi.mobile.feature.giftcards.base.repo.GiftCardState.Loading
import chi.mobile.feature.giftcards.base.repo.GiftCardState.Merchant
import chi.mobile.feature.giftcards.base.repo.GiftCardState.Merchants
import chi.mobile.provider.mirivex.exception.MiriVexException
import award.GiftCardAward
import decimal.orZero
import decimal.toDecimal
import app.firebase.Firebase
import chi.mobile.model.formatAddressLines
import giftcard.GiftCardCategoriesModel
import giftcard.GiftCardMerchantsModel
import app.guestprofile.GuestProfileFlowService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.loyalty.Category
import app.loyalty.LoyaltyRedemptionTransaction
import app.loyalty.Reward
import app.loyalty.isDonations
import app.loyalty.isExperiences
import hotel.domain.LoyaltyTier
import app.rewards.model2.MerchantDetailModel
import app.provider.ProviderLookupApi
import app.rewards.RewardSource

internal class ActualGiftCardsRepository(
    private val firebase: Firebase,
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
    private val loyaltyRedemptionService: RewardSource
) : GiftCardRepository {
    /**
     * Hosts the profile watcher started in init; with a SupervisorJob, a failing child does not
     * cancel the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Holds the category name that is pulled out of the fetched list and forced to the front in
     * loadCategories.
     */
    object CharacterCodes {
        const val MOST_POPULAR = "Most popular"
    }

    /**
     * Holds the most recent unfiltered merchant and category fetches, used when no cache entry
     * matches.
     */
    private var merchants: List<Reward> = emptyList()
    private var categories: List<Category> = emptyList()

    // Caches
    private var merchantsCache: MutableMap<List<String>, List<Reward>> = HashMap()
    /**
     * The merchant cache key is the whole code list, compared by List equality, so ["A","B"] and
     * ["B","A"] are separate entries. The category cache is keyed by loyalty program id.
     */
    private var categoriesCache: MutableMap<String, List<Category>> = HashMap()

    init {
        scope.launch {
            // A null profile is taken as the guest being gone, so all cached data is dropped and
            // the next load fetches again.
            guestProfileService.profileFlow().collectLatest { profile ->
                if (profile == null) resetCaches()
            }
        }
    }

    private fun resetCaches() {
        merchants = emptyList()
        categories = emptyList()
        merchantsCache.clear()
        categoriesCache.clear()
    }


    /**
     * Passes straight through to the reward source; nothing here updates the cached balances or
     * lists afterwards.
     */
    override suspend fun redeemAward(awardCode: Int, awardQuantity: Int): List<LoyaltyRedemptionTransaction> {
        return loyaltyRedemptionService.claimAward(awardCode, awardQuantity)
    }

    /**
     * Re-runs for every profile emission. Only MiriVexException becomes Error; other exceptions
     * reach the collector.
     */
    override fun validateCodes(codes: List<String>): Flow<GiftCardState> = guestProfileService.profileFlow().transform { profile ->
        profile ?: run {
            emit(Error())
            return@transform
        }

        emit(Loading)

        // An empty code list reuses the last full fetch, but only once one exists; empty lists are
        // never written to merchantsCache, so the first such call always fetches.
        if (codes.isEmpty() && merchants.isNotEmpty()) {
            emit(Merchants(GiftCardMerchantsModel(profile.matchedLoyaltyAccount.accountBalance.orZero(), merchants)))
            return@transform
        }

        if (merchantsCache[codes] != null) {
            emit(Merchants(GiftCardMerchantsModel(profile.matchedLoyaltyAccount.accountBalance.orZero(), merchantsCache[codes]!!)))
            return@transform
        }

        try {
            // Overwritten on every fetch, filtered or not, so the fallback list read by the other
            // methods is always the latest full result.
            merchants = loyaltyRedemptionService.getProgramRules(profile.matchedLoyaltyAccount.loyaltyProgramId)

            val allMerchants = merchants.toMutableList()
            val validated: List<Reward>
            if (codes.isNotEmpty()) {
                // Keeps only merchants whose code is in the list; codes with no matching merchant
                // are silently dropped.
                validated = allMerchants.filter { codes.contains(it.code) }
                merchantsCache[codes] = validated
            } else {
                validated = allMerchants
            }

            emit(Merchants(GiftCardMerchantsModel(profile.matchedLoyaltyAccount.accountBalance.orZero(), validated)))

        } catch (e: MiriVexException) {
            emit(Error())
        }
    }

    override fun submitOrder(awardId: Int, awardQuantity: Int, merchantCode: String): Flow<GiftCardState> =
        guestProfileService.profileFlow().transform { profile ->
            profile ?: run {
                emit(Error())
                return@transform
            }

            emit(Loading)

            // Merchants from the filtered caches take precedence over the full merchant list
            val merchant = merchantsCache.values.flatten().firstOrNull { it.code == merchantCode }
                ?: merchants.first { it.code == merchantCode }
            // If no award matches, the confirmation gets a null description and a null point
            // value.
            val award = merchant.awards.firstOrNull { it.awardId.toInt() == awardId }

            // Builds only the confirmation view; no redemption call is made in this flow.
            val confirmation = GiftCardAward(
                guestFullName = profile.fullName,
                merchantName = merchant.name,
                redemptionDescription = award?.description,
                emailAddress = profile.email,
                shippingAddress = profile.address?.let { it.formatAddressLines() },
                termsAndConditionsText = merchant.attributes?.termsAndConditionsText,
                pointValue = award?.let { it.points * awardQuantity }?.toDecimal(),
                remainingPoints = profile.matchedLoyaltyAccount.accountBalance
            )
            emit(Confirmation(confirmation))
        }

    override fun loadByCode(code: String): Flow<GiftCardState> = guestProfileService.profileFlow().transform { profile ->
        profile ?: run {
            emit(Error())
            return@transform
        }

        emit(Loading)

        // Reads the redemption limits from remote config; unlike the list loaders, no try block
        // wraps this, so its exceptions reach the collector.
        val (redeemQTY, redeemTime) = with(configsService.getConfigs().loyaltyGiftCard) {
            redemptionQuantity to redemptionResetTime
        }

        // Merchants from the filtered caches take precedence over the full merchant list
        val merchant = merchantsCache.values.flatten().firstOrNull { it.code == code }
            ?: merchants.first { it.code == code }
        val model = MerchantDetailModel(
            merchant = merchant,
            resetTime = redeemTime?.toInt() ?: 48,
            redeemQuantity = redeemQTY?.toInt() ?: 1,
            availablePoints = profile.matchedLoyaltyAccount.accountBalance.orZero().toInt())
        emit(Merchant(model))
    }

    override fun loadCheckout(awardId: Int, merchantCode: String): Flow<GiftCardState> = guestProfileService.profileFlow().transform { profile ->
        profile ?: run {
            emit(Error())
            return@transform
        }

        emit(Loading)

        // Merchants from the filtered caches take precedence over the full merchant list
        val merchant = merchantsCache.values.flatten().firstOrNull { it.code == merchantCode }
            ?: merchants.first { it.code == merchantCode }
        val award = merchant.awards.firstOrNull { it.awardId.toInt() == awardId }
        // Finds the category whose tags include this merchant code in the cached categories for
        // the program; with no cached categories both category flags below become false.
        val category = categoriesCache[profile.loyaltyProgramId]?.firstOrNull { it.tags.contains(merchantCode) }
        val digitalEligible = profile.isEligibleForDigitalGiftCards
        val plasticEligible = profile.isEligibleForPlasticGiftCards

        if (!digitalEligible && !plasticEligible) {
            emit(Error(false))
        }

        emit(Checkout(CheckoutDetailModel(
            awardPoints = award?.points ?: 0,
            availablePoints = profile.matchedLoyaltyAccount.accountBalance.orZero().toInt(),
            awardDescription = award?.description,
            email = profile.email,
            fullName = profile.fullName,
            merchantName = merchant.name,
            isDonationsCategory = category?.isDonations ?: false,
            isExperiencesCategory = category?.isExperiences ?: false,
            eligibleForDigitalGiftCard = profile.isEligibleForDigitalGiftCards,
            eligibleForPlasticGiftCard = profile.isEligibleForPlasticGiftCards,
            termsConditionsHtml = merchant.attributes?.termsAndConditionsText,
            displayAddress = profile.address,
            merchantImage = merchant.image)))
    }

    override fun loadCategories(): Flow<GiftCardState> = guestProfileService.profileFlow().transform { profile ->

        profile ?: return@transform

        emit(Loading)

        // A non-empty cached list is returned without checking eligibility or fetching again.
        if (categoriesCache[profile.loyaltyProgramId].orEmpty().isNotEmpty()) {
            emit(Categories(GiftCardCategoriesModel(
                availablePoints = profile.matchedLoyaltyAccount.accountBalance.orZero(),
                categories = categoriesCache[profile.loyaltyProgramId].orEmpty())))
            return@transform
        }

        try {
            val config = configsService.getConfigs()

            val programs: List<String>? = config.benefits.benefitEligibility["gift_cards"]

            // The program must be listed under the gift_cards eligibility entry; a missing entry
            // counts as not eligible and ends with Error(false).
            if (!(programs?.contains(profile.loyaltyProgramId) ?: false)) {
                emit(Error(false))
                return@transform
            }

            // Cache results but instead of returning all of them, we'll take only the ones that
            // the guest is eligible for and add special cases
            categories = loyaltyRedemptionService.getPrograms(profile.matchedLoyaltyAccount.loyaltyProgramId)
            val rawList = categories.toMutableList()

            val tier = LoyaltyTier.fromCode(profile.matchedLoyaltyAccount.eliteLevel)
            // A tier category is offered only for a tier other than None and only while the remote
            // flag is on; it is matched by tier display name, ignoring case.
            val specialEligible = if (tier != LoyaltyTier.None && firebase.isEliteGcActive()) {
                rawList.firstOrNull { category -> category.name.equals(tier.displayName, ignoreCase = true) }
            } else {
                null
            }

            // Removes every tier category and Most popular from the regular list, whatever the
            // guest's tier, so each can be placed in front on its own terms.
            val selected: MutableList<Category> = rawList.filter { category ->
                !(category.name.equals(LoyaltyTier.Gold.displayName, ignoreCase = true) ||
                    category.name.equals(LoyaltyTier.Platinum.displayName, ignoreCase = true) ||
                    category.name.equals(LoyaltyTier.Diamond.displayName, ignoreCase = true) ||
                    category.name.equals(LoyaltyTier.Titanium.displayName, ignoreCase = true) ||
                    category.name.equals(CharacterCodes.MOST_POPULAR, ignoreCase = true))
            }.toMutableList()

            // Inserted at index 0 first, so the later Most popular insert pushes it to second
            // place.
            if (specialEligible != null) {
                // Show special eligibility as the very first item in the list (unless "Most Popular" exists)
                selected.add(0, specialEligible)
            }

            // Give Most Popular an even higher priority
            rawList.firstOrNull { it.name.contains(CharacterCodes.MOST_POPULAR) }?.also { mostPopular ->
                selected.add(0, mostPopular)
            }

            // Cache for quick lookup and reuse later. Keep a copy of the selected list as well.
            categoriesCache[profile.matchedLoyaltyAccount.loyaltyProgramId] = selected
            // Emits a copy, so the emitted list and the cached mutable list are separate objects.
            emit(Categories(GiftCardCategoriesModel(
                availablePoints = profile.matchedLoyaltyAccount.accountBalance.orZero(),
                categories = selected.toList())))

        } catch (e: MiriVexException) {
            // Only MiriVexException becomes Error; any other exception from config or the reward
            // source reaches the collector.
            emit(Error())
        }
    }
}
