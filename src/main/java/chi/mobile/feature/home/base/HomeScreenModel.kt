/*
 * Builds the home screen's state from the guest profile, stored stays, the tellenix banner and the
 * default hero, and exposes each as a StateFlow shared in screenModelScope. The upcomingStays
 * pipeline is the only writer of heroOverride and mutableStaySelection, so the stay hero and stay
 * card change only while that flow is collected. heroState merges the override, the banner and the
 * default hero by priority. membership maps the member's tier to a static benefits config and,
 * when a flag is on, replaces its benefits with remote level data. The init block refreshes stays
 * when caching is off and then keeps adsMap in step with heroState.
 */
package chi.mobile.feature.home.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.guestprofile.GuestProfileFlowService
import app.home.hero.StayHomeHeroSpec.buildStayHomeHeroSpec
import app.home.hero.BannerSpecMapper.toBannerSpec
import app.home.rewards.MemberBarViewState
import app.home.rewards.defaultIcon
import app.home.rewards.icons
import app.loyalty.config.BookingBenefitsConfig
import app.loyalty.config.ClassicBenefitsConfig
import app.loyalty.config.MoreBenefitsConfig
import app.loyalty.config.OffersBenefitsConfig
import app.loyalty.config.PartnerBenefitsConfig
import app.loyalty.config.StandardBenefitsConfig
import app.provider.ProviderLookupApi
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import chi.mobile.feature.tellenix.BannerRepository
import chi.mobile.feature.tellenix.TellenixPage
import chi.mobile.feature.home.data.stays.repo.StaysRepository
import configs.MemberTier.Companion.fromLevel
import decimal.orZero
import app.firebase.Firebase
import homehero.HomeHeroSource
import home.model.HomeHeroSpec
import home.model.HomeHeroSpecType
import hg.UpcomingStay
import upcoming.UpcomingStayMapper
import hotel.domain.LoyaltyTier
import rewards.model.BenefitModel
import rewards.model.HomeRewardsModel
import ui.displaytext.DisplayText
import displaytext.stringText
import names.formatName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

class HomeScreenModel(
    private val homeHeroRepository: HomeHeroSource,
    private val guestProfileService: GuestProfileFlowService,
    private val staysRepository: StaysRepository,
    private val tellenixBannerRepository: BannerRepository,
    private val configsService: ProviderLookupApi,
    private val firebase: Firebase,
) : ScreenModelOwner {
    /**
     * Compose state that stays null until heroState first emits in the init collector; after that
     * it holds a map that is empty whenever a Default hero is shown.
     */
    var adsMap: Map<String, String>? by mutableStateOf<Map<String, String>?>(null)

    /**
     * Fallback hero at the bottom of heroState's priority chain; heroState reads getHeroes().value
     * again for its own initial value.
     */
    private val homeHero: StateFlow<HomeHeroSpec> = homeHeroRepository.getHeroes()
    /**
     * The mapped spec may be null, and a null here lets heroState fall through to the default
     * hero.
     */
    private val tellenixHeroFlow: Flow<HomeHeroSpec?> =
        tellenixBannerRepository.getTellenixBanner(TellenixPage.HOME_HERO, false)
            .map { toBannerSpec(it) }
    /**
     * Written only by the upcomingStays pipeline. Null lets the tellenix banner or default hero
     * show.
     */
    private val heroOverride = MutableStateFlow<HomeHeroSpec?>(null)
    /**
     * Favorite hotels, or an empty list when there is no profile; upcomingStays combines with
     * this, so each new value re-runs the stay pipeline.
     */
    private val tags: StateFlow<List<String>> =
        guestProfileService.profileFlow()
            .map { it?.favoriteHotels ?: emptyList() }
            .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), emptyList())

    // An upcoming-stay hero wins over the tellenix banner, which wins over the default hero.
    val heroState = combine(
        heroOverride,
        tellenixHeroFlow,
        homeHero,
    ) { override, tellenix, homeHeroSpec ->
        override ?: tellenix ?: homeHeroSpec
    }
            .debounce(500)
            .stateIn(
                screenModelScope,
                SharingStarted.WhileSubscribed(),
                homeHeroRepository.getHeroes().value,
            )

    /**
     * A null profile, including the initial value before the profile flow emits, yields Guest.
     */
    val stayDetails: StateFlow<MemberBarViewState> = guestProfileService.profileFlow()
        .map { profile ->
            if (profile == null) {
                MemberBarViewState.Guest
            } else {
                // A null balance becomes zero through orZero and is truncated to Int, and missing
                // next-level info reports progress as 100; rewardsConfiguration is read again on
                // every profile emission.
                MemberBarViewState.Member(
                    memberNumber = profile.matchedLoyaltyAccount.loyaltyAccountNumber,
                    firstName = profile.firstName.formatName(),
                    lastName = profile.lastName.formatName(),
                    points = profile.matchedLoyaltyAccount.accountBalance.orZero().toInt(),
                    eliteLevel = LoyaltyTier.fromCode(profile.eliteLevel?.currentLevel),
                    yearToDateEliteNights = profile.yearToDateEliteNights,
                    yearToDateElitePoints = profile.yearToDateElitePoints,
                    nextEliteLevelProgress = profile.eliteLevel?.nextLevelInfo?.progressPercentage ?: 100,
                    pointsForfeitureDate = profile.pointsForfeitureDate,
                    rewardsConfiguration = configsService.getConfigs().rewards,
                )
            }
        }
        .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), MemberBarViewState.Guest)

    /**
     * Signed-out users, and every subscriber before the first profile emission, get
     * BookingBenefitsConfig.
     */
    val membership: StateFlow<HomeRewardsModel> = guestProfileService.profileFlow()
        .map { profile ->
            if (profile == null) {
                BookingBenefitsConfig.config
            } else {
                // The tier comes from matchedLoyaltyAccount.eliteLevel, while stayDetails reads
                // profile.eliteLevel.currentLevel.
                val tier = LoyaltyTier.fromCode(profile.matchedLoyaltyAccount.eliteLevel)
                // Exhaustive over the five tiers, so each tier has exactly one static config.
                val homeRewards = when (tier) {
                    LoyaltyTier.None -> PartnerBenefitsConfig.config
                    LoyaltyTier.Gold -> MoreBenefitsConfig.config
                    LoyaltyTier.Platinum -> OffersBenefitsConfig.config
                    LoyaltyTier.Diamond -> ClassicBenefitsConfig.config
                    LoyaltyTier.Titanium -> StandardBenefitsConfig.config
                }
                // With the flag off, the static tier config is used unchanged.
                if (firebase.isCpRefreshPhase1Active().not()) {
                    homeRewards
                } else {
                    try {
                        // Summaries are fetched again on every profile emission for the account's
                        // program.
                        val memberLevels = configsService.getMembershipLevelSummaries(profile.matchedLoyaltyAccount.loyaltyProgramId)
                        // The tier is converted with fromLevel before matching; if no level
                        // matches, benefits end up as an empty list.
                        val tierLevel = memberLevels.firstOrNull { tier.fromLevel() == it.memberLevel }
                        // Unknown icon keys fall back to defaultIcon, and each benefit has no
                        // secondary text.
                        val benefits = tierLevel?.benefits?.map {
                            BenefitModel(
                                icons[it.icon] ?: defaultIcon,
                                DisplayText.factory.string(it.title),
                                DisplayText.factory.none,
                            )
                        } ?: emptyList()
                        // Keeps the rest of the static config and replaces only the name and
                        // benefits. For example, a Gold member whose matched level has no benefits
                        // gets MoreBenefitsConfig with an empty benefits list.
                        homeRewards.copy(
                            eliteLevelName = tier.displayName.stringText(),
                            benefits = benefits,
                        )
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling the scope stops the flow instead of being
                        // caught below and turned into the fallback config.
                        throw e
                    } catch (e: Exception) {
                        // Any failure while loading levels falls back to the static config
                        // for the member's tier.
                        homeRewards
                    }
                }
            }
        }
        .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), BookingBenefitsConfig.config)

    /**
     * Set to a card only when the nearest stay is CHECKED_IN, and cleared only when no stay is
     * within two days; a RESERVED nearest stay leaves the previous value in place.
     */
    private val mutableStaySelection = MutableStateFlow<StayInfoCardState?>(null)
    val staySelection = mutableStaySelection.asStateFlow()

    /**
     * Side effects in the map below update heroOverride and the stay card, so they run only while
     * something subscribes to this flow.
     */
    val upcomingStays: StateFlow<List<UpcomingStay>> = staysRepository
        .observeStays()
        .combine(tags) { allStays, tags ->
            Pair(
                allStays.filter {
                    // Only reservations that are booked or in progress count.
                    it.reservationSummary.reservationStatus == "RESERVED" ||
                        it.reservationSummary.reservationStatus == "CHECKED_IN"
                },
                tags,
            )
        }
        .map { (stays, _) ->
            val active = stays.filter {
                it.reservationSummary.reservationStatus == "RESERVED" ||
                    it.reservationSummary.reservationStatus == "CHECKED_IN"
            }
            // The first active stay in repository order within two days drives the hero. For
            // example, with stays at 1 and 3 days, the 1-day stay sets the hero and both stays are
            // listed; a lone stay at 3 days gives an empty list.
            val withinTwo = active.firstOrNull { it.isWithinDays(2) }
            if (withinTwo == null) {
                // With no near stay, both the card and the override are cleared, so the banner or
                // default hero shows again.
                mutableStaySelection.value = null
                heroOverride.value = null
                emptyList()
            } else {
                heroOverride.value = buildStayHomeHeroSpec(withinTwo.reservationSummary, configsService)
                // Only a checked-in stay produces the info card with check-out time and phone.
                if (withinTwo.reservationSummary.reservationStatus == "CHECKED_IN") {
                    mutableStaySelection.value = StayInfoCardState(
                        hotelCode = withinTwo.reservationSummary.hotelId,
                        hotelCheckOutTime = withinTwo.reservationSummary.checkOutTime,
                        hotelPhoneNumber = withinTwo.reservationSummary.hotelPhone,
                    )
                }

                // The list is wider than the hero window, covering active stays within three days.
                active
                    .filter { it.isWithinDays(3) }
                    .map { UpcomingStayMapper.toUpcomingStay(it) }
            }
        }
        .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), emptyList())

    // Analytics entry naming the hero ad currently shown, if any.
    private fun buildAdsServedMap(): Map<String, String> {
        // Each non-default hero type adds one tag, so the list never holds more than one entry.
        val adsServedList = buildList<String> {
            // Reads the current hero, which the init collector has just received.
            when (heroState.value.type) {
                HomeHeroSpecType.Default -> Unit
                HomeHeroSpecType.UpcomingStay -> {
                    add("MCI-UpcomingStay")
                }
                HomeHeroSpecType.CheckInReady -> {
                    add("MCI-CheckInReady")
                }
                HomeHeroSpecType.CheckInRequested -> {
                    add("MCI-CheckInRequested")
                }
                HomeHeroSpecType.CheckInConfirmed -> {
                    add("MCI-CheckInConfirmed")
                }
                HomeHeroSpecType.InStay -> {
                    add("MCI-InStay")
                }
            }
        }

        // The key is omitted for a Default hero; a single entry joins to just its name, for
        // example "MCI-InStay".
        return buildMap {
            if (adsServedList.isNotEmpty()) {
                put("AdsServed", adsServedList.joinToString("|"))
            }
        }
    }

    init {
        screenModelScope.launch {
            // When stays caching is active, no refresh is requested here.
            if (firebase.isStaysCachingActive().not()) {
                staysRepository.refresh()
            }
            // Collection starts only after refresh returns and never completes, because heroState
            // is a StateFlow; it also keeps heroState subscribed for the life of the scope.
            heroState.collect {
                adsMap = buildAdsServedMap()
            }
        }
    }
}
