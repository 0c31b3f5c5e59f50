/*
 * Turns the repository's stays model into display cards for current, upcoming and past hotel
 * stays, and turns tapped card actions into one-shot UI effects. Each new stays model runs through
 * the three build functions, which share buildAddress, buildDateRange and buildImage for labels
 * and images. Their results are joined into one list exposed as stays. handleAction goes the other
 * way: it maps each StayAction to a navigation target, an external link, a snackbar or a refresh
 * call, and pushes the result onto a shared flow exposed as state. Refresh only calls the
 * repository; refreshed cards arrive through the same stays flow.
 */
package chi.mobile.feature.stays.ui.main.screen

import android.net.Uri
import app.banner.model.ImageSource
import app.dateformat.formatDate
import app.dateformat.formatDateText
import app.format.formatNumber
import app.model.ClearSearch
import app.model.CurrentStayDetails
import app.model.NavigateBack
import app.model.PastStayDetails
import app.model.PropertyScreen
import app.model.SearchScreen
import app.model.UpcomingReservationDetails
import app.search.model.ReservationSummary2
import app.search4.SearchContextProvider
import app.stay.booking.BrandDetails
import app.stay.booking.StayAction
import app.stay.booking.StayState
import app.stays.data.StaysRepository
import chi.mobile.design.ThemeTokens
import chi.mobile.model.Address2
import chi.mobile.model.PreferencesProvider
import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.LocalTime as LocalTime2
import kotlinx.datetime.atTime
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest
import logging.Logger2
import stay.ui.base.StayButton
import stay.ui.base.StayLabel
import strings.StaysStrings
import ui.action.UiAction
import ui.displaytext.DisplayText
import ui.displaytext.resourceText
import ui.displaytext.stringText

/**
 * The search context provider is needed only for Book again, where it rewrites the current search
 * criteria.
 */
internal class ActualStaysScreenModel(
    private val repository: StaysRepository,
    private val searchContextService: SearchContextProvider,
) : StaysViewModel {
    /**
     * There is no replay and one extra buffer slot. An effect emitted while a collector is busy
     * waits in the slot instead of suspending the caller. An effect emitted with no collector at
     * all is dropped, so the UI does not see effects sent before it subscribes.
     */
    private val mutableEffects = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)
    private val effects = mutableEffects.asSharedFlow()

    /**
     * transformLatest cancels the block for an older stays model when a newer one arrives. The
     * block emits exactly once per model, so it acts like a map that yields one list per stays
     * model.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val options: Flow<List<StayState>> = repository
        .staysModel
        .transformLatest { staysModel ->
            val currentItems = buildCurrentItems(staysModel.currentStays)
            val upcomingItems = buildUpcomingItems(staysModel.upcomingStays)
            val pastItems = buildPastItems(staysModel.pastStays)
            // The order is fixed: all current stays, then upcoming, then past, each group in
            // repository order. For example, 1 current, 2 upcoming and 3 past stays give a
            // six-item list with the past ones at indexes 3 to 5.
            val optionsList = currentItems + upcomingItems + pastItems
            emit(optionsList)
        }

    /**
     * Despite its name, state carries the one-shot effects from handleAction, not the card list.
     */
    override val state = effects
    override val stays = options

    /**
     * Title joins street, city and state; subtitle joins postal code, county, line2 and
     * country. Null or empty parts are skipped, so street "1 Main St", city null and state "CA"
     * give "1 Main St, CA". With every part missing, both strings come out empty.
     */
    private fun buildAddress(address: Address2): StayLabel {
        return StayLabel(
            icon = ThemeTokens.directionsIcon(),
            title = DisplayText.fromString(
                StringBuilder().apply {
                    if (!address.line1.isNullOrEmpty()) {
                        append(address.line1)
                    }

                    if (!address.city.isNullOrEmpty()) {
                        // isNotEmpty checks the builder itself, so a separator goes in only once
                        // something has been appended. With line1 empty and city "Austin", the
                        // title begins with "Austin" and not with a comma.
                        if (isNotEmpty()) append(", ")
                        append(address.city)
                    }

                    if (!address.subdivision.isNullOrEmpty()) {
                        if (isNotEmpty()) append(", ")
                        append(address.subdivision)
                    }
                }.toString()
            ),
            subtitle = DisplayText.fromString(
                StringBuilder().apply {
                    if (!address.postalCode.isNullOrEmpty()) {
                        append(address.postalCode)
                    }

                    if (!address.county.isNullOrEmpty()) {
                        if (isNotEmpty()) append(", ")
                        append(address.county)
                    }

                    if (!address.line2.isNullOrEmpty()) {
                        if (isNotEmpty()) append(", ")
                        append(address.line2)
                    }

                    if (!address.country.isNullOrEmpty()) {
                        if (isNotEmpty()) append(", ")
                        append(address.country)
                    }
                }.toString()
            ),
        )
    }

    /**
     * The title puts both dates, in the "EEE, MMM d, yyyy" pattern, into the date range string
     * resource. The subtitle shows at most one time: a non-null check-in time wins over check-out
     * time, and with neither the subtitle is null. Callers choose which time to pass, so current
     * stays show check-out, upcoming stays show check-in and past stays show none.
     */
    private fun buildDateRange(
        checkInDate: LocalDate2,
        checkOutDate: LocalDate2,
        checkInTime: LocalTime2?,
        checkOutTime: LocalTime2?,
    ): StayLabel {
        return StayLabel(
            icon = ThemeTokens.calendarIcon(),
            title = StaysStrings.dateRangeFormat().resourceText(
                checkInDate.formatDate("EEE, MMM d, yyyy").stringText(),
                checkOutDate.formatDate("EEE, MMM d, yyyy").stringText(),
            ),
            subtitle = if (checkInTime != null) {
                // The time is joined to its own date before formatting, and the "h:mma" pattern
                // renders 15:00 as 3:00PM.
                StaysStrings.checkInTimeFormat().resourceText(checkInDate.atTime(checkInTime).formatDateText("h:mma", lowercase = false).stringText())
            } else if (checkOutTime != null) {
                StaysStrings.checkOutTimeFormat().resourceText(
                    checkOutDate.atTime(checkOutTime).formatDateText("h:mma", lowercase = false).stringText()
                )
            } else {
                null
            },
        )
    }

    /**
     * Builds the image path from the provider's settings and the first preference key that has
     * imageUrls. Returns null when provider or settings is null, code is null or empty, or
     * breakdown is null; callers then fall back to an empty remote source. Code "img",
     * breakdown.large "800" and key name "lobby" give "img/800/lobby", with the key's description
     * attached.
     */
    private fun buildImage(provider: PreferencesProvider?): ImageSource.Remote? {
        // imageUrls only decides which key is chosen; the path uses that key's name and
        // description.
        val imageUrls = provider?.preferenceKeys?.firstOrNull { it.imageUrls != null }
        val highRes = provider?.settings
        val code = highRes?.code?.takeIf { it.isNotEmpty() } ?: return null
        val breakdown = highRes.breakdown ?: return null
        return ImageSource.Remote("$code/${breakdown.large}/${imageUrls?.name}", imageUrls?.description)
    }

    /**
     * Maps each current reservation to one card, in the same order. Labels are the address (only
     * when hotelAddress is non-null), the date range with check-out time, and a call row. Buttons
     * are always directions, then details.
     */
    private fun buildCurrentItems(items: List<ReservationSummary2>): List<StayState.CurrentStay> {
        return items.map { item ->
            StayState.CurrentStay(
                hotelCode = item.hotelId,
                hotelLatitude = item.hotelLat,
                hotelLongitude = item.hotelLng,
                hotelName = item.hotelName.stringText(),
                hotelImage = buildImage(item.galleryContent) ?: ImageSource.Remote(""),
                brandDetails = BrandDetails(item.hotelBrandCode, item.hotelProductCode, item.hotelAddress?.country),
                stayLabels = buildList {
                    // The address label becomes tappable by copying in a Directions action built
                    // from the hotel's coordinates and name, the same action the directions button
                    // carries.
                    item.hotelAddress?.let { address ->
                        add(
                            buildAddress(address).copy(
                                action = StayAction.Directions(
                                    item.hotelLat,
                                    item.hotelLng,
                                    item.hotelName,
                                )
                            )
                        )
                    }

                    // Only the check-out time is passed, so the subtitle shows check-out time, or
                    // nothing when checkOutTime is null.
                    add(buildDateRange(item.checkInDate, item.checkOutDate, null, item.checkOutTime))
                    // The call row both shows the phone number and carries a Call action, which
                    // handleAction turns into "tel:" followed by the number as given.
                    add(
                        StayLabel(
                            icon = ThemeTokens.callIcon(),
                            title = StaysStrings.callLabel().resourceText(),
                            subtitle = item.hotelPhone.stringText(),
                            action = StayAction.Call(item.hotelPhone),
                        )
                    )
                },
                stayButtons = buildList {
                    add(
                        StayButton(
                            icon = ThemeTokens.directionsIcon(),
                            label = StaysStrings.directionsLabel().resourceText(),
                            action = StayAction.Directions(
                                item.hotelLat,
                                item.hotelLng,
                                item.hotelName,
                            ),
                        )
                    )

                    // StayPeriod.Current makes handleAction open CurrentStayDetails for this
                    // confirmation id and last name.
                    add(
                        StayButton(
                            icon = ThemeTokens.detailsIcon(),
                            label = StaysStrings.detailsLabel().resourceText(),
                            action = StayAction.Details(item.confirmationId, item.guestLastName, StayPeriod.Current)
                        )
                    )
                },
            )
        }
    }

    /**
     * Past stays split on reservationStatus compared with "Cancelled" ignoring case, so
     * "CANCELLED" counts as cancelled and any other value gives a Confirmed card. Neither variant
     * has an image. Confirmed cards show dates without a time; cancelled cards show no dates or
     * points.
     */
    private fun buildPastItems(items: List<ReservationSummary2>): List<StayState.PointsStay> {
        return items.map { item ->
            when (item.reservationStatus.equals("Cancelled", ignoreCase = true)) {
                // Grouping is on, so 12500 shows as 12,500 in a locale that groups thousands with
                // commas.
                false -> StayState.PointsStay.Confirmed(
                    hotelName = item.hotelName.stringText(),
                    pointsEarned = item.pointsEarned.formatNumber(showGrouping = true),
                    brandDetails = BrandDetails(item.hotelBrandCode, item.hotelProductCode, item.hotelAddress?.country),
                    stayLabels = buildList {
                        item.hotelAddress?.let { address ->
                            add(
                                buildAddress(address).copy(
                                    action = StayAction.Directions(
                                        item.hotelLat,
                                        item.hotelLng,
                                        item.hotelName,
                                    )
                                )
                            )
                        }

                        add(buildDateRange(item.checkInDate, item.checkOutDate, null, null))
                    },
                    stayButtons = buildList {
                        // Confirmed past cards list Book again first and Details second; the
                        // cancelled variant below uses the reverse order.
                        add(
                            StayButton(
                                icon = ThemeTokens.bookAgainIcon(),
                                label = StaysStrings.bookAgainLabel().resourceText(),
                                action = StayAction.BookAgain(
                                    item.hotelId,
                                    item.hotelName,
                                ),
                            )
                        )

                        add(
                            StayButton(
                                icon = ThemeTokens.detailsIcon(),
                                label = StaysStrings.detailsLabel().resourceText(),
                                action = StayAction.Details(item.confirmationId, item.guestLastName, StayPeriod.Past)
                            )
                        )
                    },
                )

                // The cancellation label below is added only when cancellationId is non-null; the
                // cancellationId field still gets a value either way.
                true -> StayState.PointsStay.Cancelled(
                    hotelName = item.hotelName.stringText(),
                    cancellationId = item.cancellationId ?: "",
                    brandDetails = BrandDetails(item.hotelBrandCode, item.hotelProductCode, item.hotelAddress?.country),
                    stayLabels = buildList {
                        item.hotelAddress?.let { address ->
                            add(
                                buildAddress(address).copy(
                                    action = StayAction.Directions(
                                        item.hotelLat,
                                        item.hotelLng,
                                        item.hotelName,
                                    )
                                )
                            )
                        }

                        item.cancellationId?.let { cancellationId ->
                            add(
                                StayLabel(
                                    icon = ThemeTokens.statusIcon(),
                                    title = StaysStrings.cancellationMessage().resourceText(cancellationId),
                                    subtitle = null,
                                )
                            )
                        }
                    },
                    stayButtons = buildList {
                        add(
                            StayButton(
                                icon = ThemeTokens.detailsIcon(),
                                label = StaysStrings.detailsLabel().resourceText(),
                                action = StayAction.Details(item.confirmationId, item.guestLastName, StayPeriod.Past)
                            )
                        )
                        add(
                            StayButton(
                                icon = ThemeTokens.bookAgainIcon(),
                                label = StaysStrings.bookAgainLabel().resourceText(),
                                action = StayAction.BookAgain(
                                    item.hotelId,
                                    item.hotelName,
                                ),
                            )
                        )
                    },
                )
            }
        }
    }

    /**
     * Upcoming stays use the same case-ignoring "Cancelled" test as past stays. Cancelled cards
     * get no image, brand details or dates. Confirmed cards get an image, brand details and a date
     * range with check-in time. Both variants send Details with StayPeriod.Upcoming.
     */
    private fun buildUpcomingItems(items: List<ReservationSummary2>): List<StayState.UpcomingStay> {
        return items.map {
            when (it.reservationStatus.equals("Cancelled", ignoreCase = true)) {
                true -> {
                    StayState.UpcomingStay.Cancelled(
                        cancellationId = it.cancellationId ?: "",
                        confirmationId = it.confirmationId,
                        hotelName = it.hotelName.stringText(),
                        stayLabels = buildList {
                            it.hotelAddress?.let { address ->
                                add(
                                    buildAddress(address).copy(
                                        action = StayAction.Directions(
                                            it.hotelLat,
                                            it.hotelLng,
                                            it.hotelName,
                                        )
                                    )
                                )
                            }

                            it.cancellationId?.let { cancelationId ->
                                add(
                                    StayLabel(
                                        icon = ThemeTokens.statusIcon(),
                                        title = StaysStrings.cancellationMessage().resourceText(cancelationId),
                                        subtitle = null,
                                    )
                                )
                            }
                        },
                        stayButtons = buildList {
                            // As on past cards, Book again makes handleAction reuse this hotel's
                            // id and name as the new search target.
                            add(
                                StayButton(
                                    icon = ThemeTokens.bookAgainIcon(),
                                    label = StaysStrings.bookAgainLabel().resourceText(),
                                    action = StayAction.BookAgain(
                                        it.hotelId,
                                        it.hotelName,
                                    ),
                                )
                            )

                            add(
                                StayButton(
                                    icon = ThemeTokens.detailsIcon(),
                                    label = StaysStrings.detailsLabel().resourceText(),
                                    action = StayAction.Details(
                                        it.confirmationId,
                                        it.guestLastName,
                                        StayPeriod.Upcoming,
                                    )
                                )
                            )
                        },
                    )
                }

                false -> StayState.UpcomingStay.Confirmed(
                    confirmationId = it.confirmationId,
                    hotelName = it.hotelName.stringText(),
                    hotelImage = buildImage(it.galleryContent) ?: ImageSource.Remote(""),
                    brandDetails = BrandDetails(it.hotelBrandCode, it.hotelProductCode, it.hotelAddress?.country),
                    stayLabels = buildList {
                        it.hotelAddress?.let { address ->
                            add(
                                buildAddress(address).copy(
                                    action = StayAction.Directions(
                                        it.hotelLat,
                                        it.hotelLng,
                                        it.hotelName,
                                    )
                                )
                            )
                        }

                        // Only the check-in time is passed, so the subtitle shows check-in time or
                        // is null.
                        add(buildDateRange(it.checkInDate, it.checkOutDate, it.checkInTime, null))
                    },
                    stayButtons = buildList {
                        // Labelled "view map" but uses Map, which handleAction turns into the
                        // same geo link as Directions.
                        add(
                            StayButton(
                                icon = ThemeTokens.directionsIcon(),
                                label = StaysStrings.viewMapLabel().resourceText(),
                                action = StayAction.Map(it.hotelLat, it.hotelLng, it.hotelName),
                            )
                        )

                        add(
                            StayButton(
                                icon = ThemeTokens.detailsIcon(),
                                label = StaysStrings.detailsLabel().resourceText(),
                                action = StayAction.Details(it.confirmationId, it.guestLastName, StayPeriod.Upcoming)
                            )
                        )
                    },
                )
            }
        }
    }

    /**
     * Suspends only when the single buffer slot is full and a collector is still handling an
     * earlier effect.
     */
    private suspend fun emitEffect(effect: UiAction) {
        mutableEffects.emit(effect)
    }

    /**
     * Most branches emit one effect; BookAgain also writes the search context and Refresh also
     * calls the repository. Directions and Map both build "geo:lat,lng?q=name" with the name
     * encoded by Uri.encode. For example, "Sea View" at 40.7, -74.0 gives
     * geo:40.7,-74.0?q=Sea%20View.
     */
    override suspend fun handleAction(action: StayAction) {
        when (action) {
            is StayAction.BookAgain -> {
                // The current criteria are read and written back with only hotelCode and
                // destinationQuery replaced, so fields set by an earlier search carry over
                // unchanged.
                val criteria = searchContextService.getSearchCriteria()
                searchContextService.setSearchCriteria(
                    searchCriteria = criteria.copy(
                        hotelCode = action.hotelCode,
                        destinationQuery = action.hotelName,
                    )
                )
                // bookAgain = true is set for every Book again tap, including ones from cancelled
                // upcoming stays.
                emitEffect(UiAction.Navigate(PropertyScreen(hotelId = action.hotelCode, bookAgain = true)))
            }

            is StayAction.Call -> emitEffect(UiAction.Custom(StaysScreenEvent.ExternalLink("tel:${action.phoneNumber}")))
            is StayAction.BookNow -> emitEffect(UiAction.Navigate(SearchScreen()))
            is StayAction.Directions -> emitEffect(
                UiAction.Custom(
                    StaysScreenEvent.ExternalLink("geo:${action.latitude},${action.longitude}?q=${Uri.encode(action.hotelName)}")
                )
            )

            is StayAction.Favorites -> emitEffect(UiAction.Navigate(ClearSearch))
            is StayAction.Map -> emitEffect(
                UiAction.Custom(
                    StaysScreenEvent.ExternalLink("geo:${action.latitude},${action.longitude}?q=${Uri.encode(action.hotelName)}")
                )
            )

            is StayAction.Details -> emitEffect(
                UiAction.Navigate(
                    when (action.destination) {
                        // The StayPeriod stored in the Details action picks the details screen;
                        // each screen gets the same confirmation id and guest last name pair.
                        StayPeriod.Past -> PastStayDetails(
                            confirmationId = action.confirmationId,
                            guestLastName = action.guestLastName
                        )

                        StayPeriod.Current -> CurrentStayDetails(
                            confirmationId = action.confirmationId,
                            guestLastName = action.guestLastName
                        )

                        StayPeriod.Upcoming -> UpcomingReservationDetails(
                            confirmationId = action.confirmationId,
                            guestLastName = action.guestLastName
                        )
                    }
                )
            )

            is StayAction.ReportZenteLio -> emitEffect(UiAction.Navigate(NavigateBack))
            is StayAction.Refresh -> {
                // The indicator is switched on before the repository call so it shows for the
                // whole refresh.
                emitEffect(UiAction.Custom(StaysScreenEvent.RefreshState(true)))
                // The failure is only recorded here and acted on in finally, so the snackbar
                // always follows the indicator-off effect.
                var failed = false
                try {
                    // No data comes back from this call; cards change only if
                    // repository.staysModel emits a new value.
                    repository.refresh()
                } catch (ex: Exception) {
                    // Any Exception is logged with its throwable and not rethrown, so handleAction
                    // returns normally and the UI learns of the failure only through the snackbar.
                    Logger2.errorWithThrowable("StaysScreenModel", "Unable to refresh stays.", ex)
                    failed = true
                } finally {
                    // Runs on every outcome: stop the refresh indicator, then show the snackbar if
                    // the refresh failed
                    emitEffect(UiAction.Custom(StaysScreenEvent.RefreshState(false)))
                    if (failed) emitEffect(UiAction.ShowSnackbar(StaysStrings.refreshError().resourceText()))
                }
            }

            // A bare button link names no screen; the tab only tracks its link value.
            is StayAction.ButtonAction -> Unit
        }
    }
}
