package chi.mobile.feature.home.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.guestprofile.GuestProfileFlowService
import heromapping.buildStayHomeHeroSpec
import heromapping.toBannerSpec
import app.home.rewards.MemberBarViewState
import app.home.rewards.RewardIcons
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
import configs.MemberTier
import decimal.orZero
import flags.FirebaseFlags
import homehero.HomeHeroSource
import home.model.HomeHeroSpec
import home.model.HomeHeroSpecType
import upcoming.UpcomingStayItem
import upcoming.UpcomingStayMapper
import hotel.domain.LoyaltyTier
import rewards.model.BenefitModel
import rewards.model.HomeRewardsModel
import ui.displaytext.DisplayText
import displaytext.stringText
import textformat.formatName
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

class HomeScreenModel(
    private val homeHeroRepository: HomeHeroSource,
    private val guestProfileService: GuestProfileFlowService,
    private val staysRepository: StaysRepository,
    private val tellenixBannerRepository: BannerRepository,
    private val configsService: ProviderLookupApi,
    private val firebase: FirebaseFlags,
) : ScreenModelOwner {
    /**
     * Compose state, so readers recompose when it changes. It stays null until heroState first
     * emits in init.
     */
    var adsMap: Map<String, String>? by mutableStateOf<Map<String, String>?>(null)

    private val homeHero: StateFlow<HomeHeroSpec> = homeHeroRepository.getHeroes()
    private val tellenixHeroFlow: Flow<HomeHeroSpec?> =
        tellenixBannerRepository.getTellenixBanner(TellenixPage.HOME_HERO, false)
            .map { it.toBannerSpec() }
    /**
     * Written only by the upcomingStays pipeline. Null lets the tellenix banner or default hero
     * show.
     */
    private val heroOverride = MutableStateFlow<HomeHeroSpec?>(null)
    /**
     * Favourite hotels from the profile. Empty when signed out.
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
     * A null profile means signed out and shows the guest bar.
     */
    val stayDetails: StateFlow<MemberBarViewState> = guestProfileService.profileFlow()
        .map { profile ->
            if (profile == null) {
                MemberBarViewState.guest()
            } else {
                // With no next-level info, progress reads as 100.
                MemberBarViewState.Member(
                    memberNumber = profile.matchedLoyaltyAccount.e(),
                    firstName = profile.firstName.formatName(),
                    lastName = profile.lastName.formatName(),
                    points = profile.matchedLoyaltyAccount.b().orZero().toInt(),
                    eliteLevel = LoyaltyTier.parser.fromCode(profile.eliteLevel?.currentLevel),
                    yearToDateEliteNights = profile.yearToDateEliteNights,
                    yearToDateElitePoints = profile.yearToDateElitePoints,
                    nextEliteLevelProgress = profile.eliteLevel?.nextLevelInfo?.progress ?: 100,
                    pointsForfeitureDate = profile.pointsForfeitureDate,
                    rewardsConfiguration = configsService.getConfigs().getRewards(),
                )
            }
        }
        .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), MemberBarViewState.guest())

    /**
     * Signed out gets booking benefits. Members get the benefits config for their tier.
     */
    val membership: StateFlow<HomeRewardsModel> = guestProfileService.profileFlow()
        .map { profile ->
            if (profile == null) {
                BookingBenefitsConfig.getConfig()
            } else {
                val tier = LoyaltyTier.parser.fromCode(profile.matchedLoyaltyAccount.c())
                val homeRewards = when (tier) {
                    LoyaltyTier.None -> PartnerBenefitsConfig.getConfig()
                    LoyaltyTier.Gold -> MoreBenefitsConfig.getConfig()
                    LoyaltyTier.Platinum -> OffersBenefitsConfig.getConfig()
                    LoyaltyTier.Diamond -> ClassicBenefitsConfig.getConfig()
                    LoyaltyTier.Titanium -> StandardBenefitsConfig.getConfig()
                }
                // With the flag off, the static tier config is used as is. With it on, the tier
                // name and benefits come from the remote membership levels.
                if (firebase.isEnabled().not()) {
                    homeRewards
                } else {
                    try {
                        val memberLevels = configsService.getMembershipLevels(profile.matchedLoyaltyAccount.f())
                        // A tier with no matching level keeps the tier name but gets an empty
                        // benefits list.
                        val tierLevel = memberLevels.firstOrNull { MemberTier.fromLoyaltyTier(tier) == it.getMemberLevel() }
                        val benefits = tierLevel?.getBenefits()?.map {
                            BenefitModel(
                                RewardIcons.icons[it.getIcon()] ?: RewardIcons.getDefaultIcon(),
                                DisplayText.factory.string(it.getTitle()),
                                DisplayText.factory.getNone(),
                            )
                        } ?: emptyList()
                        homeRewards.copy(
                            eliteLevelName = tier.getDisplayName().stringText(),
                            benefits = benefits,
                        )
                    } catch (e: Exception) {
                        // Any failure while loading levels falls back to partner benefits,
                        // whatever the tier.
                        PartnerBenefitsConfig.getConfig()
                    }
                }
            }
        }
        .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), BookingBenefitsConfig.getConfig())

    private val mutableStaySelection = MutableStateFlow<StayInfoCardState?>(null)
    val staySelection = mutableStaySelection.asStateFlow()

    /**
     * This pipeline also sets heroOverride and the stay card. Under WhileSubscribed it only runs
     * while upcomingStays has a collector.
     */
    val upcomingStays: StateFlow<List<UpcomingStayItem>> = staysRepository
        .observeStays()
        .combine(tags) { allStays, tags ->
            Pair(
                allStays.filter {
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
            // The first active stay due within two days drives the hero. The list then shows stays
            // within three days.
            val withinTwo = active.firstOrNull { it.isWithinDays(2) }
            if (withinTwo == null) {
                mutableStaySelection.value = null
                heroOverride.value = null
                emptyList()
            } else {
                heroOverride.value = buildStayHomeHeroSpec(withinTwo.reservationSummary, configsService)
                // Only a checked-in stay sets the info card. For a reserved stay the current card
                // value is left as is.
                if (withinTwo.reservationSummary.reservationStatus == "CHECKED_IN") {
                    mutableStaySelection.value = StayInfoCardState(
                        hotelCode = withinTwo.reservationSummary.getHotelId(),
                        hotelCheckOutTime = withinTwo.reservationSummary.getCheckOutTime(),
                        hotelPhoneNumber = withinTwo.reservationSummary.getHotelPhone(),
                    )
                }

                (active + withinTwo)
                    .filter { it.isWithinDays(3) }
                    .map { UpcomingStayMapper.toUpcomingStay(it) }
            }
        }
        .stateIn(screenModelScope, SharingStarted.WhileSubscribed(), emptyList())

    // Analytics entry naming the hero ad currently shown, if any.
    private fun buildAdsServedMap(): Map<String, String> {
        // Every hero type except Default names one ad, e.g. InStay gives "MCI-InStay".
        val adsServedList = buildList<String> {
            when (heroState.value.getType()) {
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

        // A Default hero yields an empty map, so no "AdsServed" key is reported.
        return buildMap {
            if (adsServedList.isNotEmpty()) {
                put("AdsServed", adsServedList.joinToString("|"))
            }
        }
    }

    init {
        screenModelScope.launch {
            // Stays are refreshed here only while the flags are not yet initialized.
            if (firebase.isInitialized().not()) {
                staysRepository.refresh()
            }
            // This collection keeps heroState subscribed for the scope's lifetime. adsMap is
            // rebuilt on each hero that passes the 500 ms debounce.
            heroState.collect {
                adsMap = buildAdsServedMap()
            }
        }
    }
}
