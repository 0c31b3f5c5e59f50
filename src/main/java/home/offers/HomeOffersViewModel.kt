/*
 * Drives the home screen's offers section and its footer banner. On construction it loads
 * promotions once, reloads them whenever the guest profile flow emits, and turns each footer
 * banner emission into a HomeOffer or null. A load fetches the promotions component with tags
 * built from the current profile and keeps at most MAX_OFFERS items. It then publishes Loading
 * followed by Loaded, Empty or Error through offersState. Offer links that match the storefront
 * pattern run a token lookup, which reports progress and navigation through events.
 */
package home.offers

import actions.Action
import app.banner.model.ImageSource
import app.booking.model.Banner
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.elratix.TagProvider
import app.home.offer.HomeOffer
import app.loyalty.di.statementQuery
import app.model.Application
import app.model.BuyPoints
import app.pages.PageRemoteService
import app.resourceids.DestinationSpecs
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import chi.mobile.feature.tellenix.BannerRepository
import chi.mobile.feature.tellenix.TellenixPage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.displaytext.resourceText
import ui.displaytext.stringText

class HomeOffersViewModel(
    private val contentUtil: TagProvider,
    private val contentService: PageRemoteService,
    private val guestProfileService: GuestProfileFlowService,
    private val tellenixBannerRepository: BannerRepository,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ScreenModelOwner {

    // Exposed as StateFlow; internals use MutableStateFlow privately
    private val _offersState = MutableStateFlow<OffersViewState>(OffersViewState.Loading)
    /**
     * Only this class writes it. Each load sets Loading and then Loaded, Empty or Error, and
     * dismissal sets Hidden.
     */
    val offersState: StateFlow<OffersViewState> = _offersState.asStateFlow()

    /**
     * Holds the latest mapped footer banner; null means there is no banner to show.
     */
    private val _bannersState = MutableStateFlow<HomeOffer?>(null)
    val bannersState: StateFlow<HomeOffer?> = _bannersState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector has received the
     * event, and events emitted while nobody collects are lost.
     */
    val events = MutableSharedFlow<HomeOffersEvent>()

    init {
        // If the profile flow hands its current value to a new collector, that first emission
        // starts a second load right after this one.
        loadOffers()
        // Reload the offers on every profile emission.
        this.screenModelScope.launch {
            guestProfileService.profileFlow().collect(ProfileChangeCollector())
        }
        this.screenModelScope.launch {
            // Runs in its own coroutine, so banner updates proceed independently of profile
            // collection.
            tellenixBannerRepository.getTellenixBanner(TellenixPage.HOME_FOOTER, false).collect(BannerEmitter())
        }
    }

    /**
     * Ignores the emitted profile, because loadOffers reads profileFlow().value itself.
     */
    private inner class ProfileChangeCollector : FlowCollector<GuestProfile2?> {
        override suspend fun emit(value: GuestProfile2?) {
            loadOffers()
        }
    }

    private inner class BannerEmitter : FlowCollector<Banner?> {
        override suspend fun emit(value: Banner?) {
            // A missing imageUrl becomes no image, and a missing targetUrl or fpid becomes an
            // empty string. The action opens an app screen tagged with the footer page id.
            _bannersState.value = value?.let { banner: Banner ->
                HomeOffer(
                    image = banner.imageUrl?.let { ImageSource.remoteImageSource(it) } ?: ImageSource.none(),
                    title = banner.title.stringText(),
                    caption = banner.teaserText.stringText(),
                    action = Action.openAppScreen(
                        Application(
                            pageName = TellenixPage.HOME_FOOTER.id,
                            targetUrl = banner.targetUrl ?: "",
                            fpid = banner.fpid ?: "",
                        )
                    ),
                )
            }
        }
    }

    // Points storefront links are opened through single sign-on.
    private fun resolveTargetAction(targetLink: String?): Action = targetLink?.let { targetLink: String ->
        val pointsSsoRegex = "^https://storefront(-staging\\.lxc)?\\.points\\.com/.*$".toRegex()
        // A link on the storefront host, with or without the staging suffix, runs the sign-on
        // flow. Any other link opens as a URL, and a null link gives NoneAction.
        if (targetLink.matches(pointsSsoRegex)) {
            Action.runBlock { getPointsSingleSignOnToken() }
        } else {
            Action.OpenUrl(targetLink)
        }
    } ?: Action.NoneAction

    /**
     * runCatching absorbs lookup exceptions, so Done always follows Loading and navigation still
     * happens.
     */
    private fun getPointsSingleSignOnToken() {
        this.screenModelScope.launch {
            events.emit(HomeOffersEvent.Loading())
            val token = runCatching {
                guestProfileService.lookupLoyaltyNumber()
            }.getOrNull()
            events.emit(HomeOffersEvent.Done)
            // A failed lookup passes a null token.
            events.emit(
                HomeOffersEvent.Navigate(
                    Action.openAppScreen(BuyPoints(token))
                )
            )
        }
    }

    /**
     * Hidden lasts only until the next loadOffers call, for example from a profile emission, which
     * sets Loading again.
     */
    fun dismissOffers() {
        dismissed = true
        _offersState.value = OffersViewState.Hidden
    }

    fun refreshOffers() {
        loadOffers()
    }

    private fun loadOffers() {
        // Each call launches a separate coroutine on the injected dispatcher, so overlapping loads
        // can finish in any order and the last write wins.
        this.screenModelScope.launch(coroutineDispatcher) {
            _offersState.value = OffersViewState.Loading
            try {
                val pageName = "promotion_list"
                val componentName = "promotions"
                // The tags come from the profile's current value at load time, which may be null.
                val tags = contentUtil.tagsFor(guestProfileService.profileFlow().value)

                val response = contentService.postItem(pageName, componentName, tags)
                // A null response or an empty item list both give Empty.
                if (response != null && response.items.isNotEmpty()) {
                    // For example, five items yield three mapped offers, and statementQuery is
                    // then appended to that list.
                    val items = response.items
                        .take(MAX_OFFERS)
                        .map { item ->
                            HomeOffer(
                                image = item.image?.imageUrls?.let { ImageSource.remoteImageSource(it.default.url) }
                                    ?: ImageSource.none(),
                                title = item.title.stringText(),
                                caption = DestinationSpecs.offerSubtitle().resourceText(),
                                detail = item.overlayText.stringText(),
                                button = item.buttonText.stringText(),
                                action = resolveTargetAction(item.targetLink),
                                analyticsName = item.caption,
                            )
                        } +
                        statementQuery
                    _offersState.value = OffersViewState.Loaded(items)
                } else {
                    _offersState.value = OffersViewState.Empty
                }
            } catch (e: Exception) {
                // An exception from tag lookup, the fetch or the mapping all end in Error.
                _offersState.value = OffersViewState.Error
            }
        }
    }

    companion object {
        private var dismissed = false

        /**
         * Caps only the mapped response items; statementQuery is appended after the cap.
         */
        private const val MAX_OFFERS = 3
    }

    override fun onDispose() {
        super.onDispose()
    }

}
