package search

import app.model.RoomConfiguration
import app.mvi.DataState
import app.roomdetail.HotelHeaderState
import app.rooms.RoomListRepository
import chi.mobile.service.booking.BookingContextService
import chi.mobile.service.booking.Room2
import app.roomdetail.RoomSearchState
import app.roomdetail.RoomSelection
import app.search4.SearchContextProvider
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import booking.BookScreenAction
import booking.BookScreenEvent
import booking.BookScreenModelContract
import booking.LocationFix
import chi.mobile.feature.search.base.SearchAction
import chi.mobile.feature.search.base.SearchScreenModel
import chi.mobile.feature.search.destination.base.ActualSearchDestinationScreenModel
import chi.mobile.feature.search.destination.base.SearchDestinationEvent
import chi.mobile.feature.search.destination.base.SearchDestinationViewModel
import chi.mobile.feature.search.destination.base.SearchResult
import dev.icerock.moko.permissions.PermissionsController
import kotlinx.coroutines.flow.onSubscription
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import range.Range
import ui.displaytext.DisplayText
import actions.Action
import app.model.PropertyDetails
import app.model.PropertyDetails.TargetSection
import backend.Backend
import backend.Store
import chi.mobile.feature.info.ui.rates.LandeVoScreenModel
import chi.mobile.feature.info.ui.rates.LandeVoState
import chi.mobile.feature.property.base.PropertyScreenStore
import chi.mobile.feature.search.filter.main.SearchFiltersScreenModel
import chi.mobile.feature.search.results.SearchResultsAction
import chi.mobile.feature.search.results.SearchResultsScreenModel
import chi.mobile.feature.search.results.SearchResultsState
import com.drabenix.android.model.enums.SortOrder
import favorites.FavoriteAction
import favorites.FavoriteStore
import favorites.contract.FavoritesListModel
import favorites.contract.FavoritesListState
import hotel.property.PropertyScreenState
import hotel.search.LocationCriteria
import hotel.search.SearchCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.graphics.Bitmap
import android.graphics.Canvas
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity
import coil3.SingletonImageLoader
import chi.mobile.app.bridge.feature.search.results.SearchResultsBridgeActivity
import com.drabenix.android.ui.DeepLinkActivity
import org.robolectric.Robolectric
import start.StartApplication
import start.composeNodes
import start.await
import start.awaitShown
import start.memberNightly
import start.shot
import start.shownTexts
import start.signInDemo
import start.tap
import booking.request.DecimalTypes
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.BufferedSourceJsonReader
import com.apollographql.apollo.api.json.buildJsonString
import decimal.Decimal
import okio.Buffer
import start.views

private fun SemanticsNode.says(text: String) =
    (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { it == text }

/** Types [value] into the shown field labelled [label], once it shows. */
internal fun fill(label: String, value: String) =
    await { composeNodes().firstOrNull { SemanticsActions.SetText in it.config && it.says(label) } }.config[SemanticsActions.SetText].action!!(AnnotatedString(value))

/** Taps the [index]th enabled node that says exactly [text], once it shows. */
internal fun press(text: String, index: Int = 0) = try {
    await { composeNodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && it.says(text) }.getOrNull(index) }
} catch (e: AssertionError) { throw AssertionError("$text not shown in ${shownTexts()}") }.config[SemanticsActions.OnClick].action!!()

/** Taps the plus of the counter labelled [label] (the right one of the two buttons after the label), once it shows. */
internal fun increase(label: String) = await { composeNodes().takeIf { n -> n.any { it.says(label) } } }.run { drop(indexOfFirst { it.says(label) }) }
    .filter { SemanticsActions.OnClick in it.config }.take(2).maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!()

/**
 * From the search form the app's search link opens: Baltimore, 20 to 22 days from now, [rooms] rooms; then the first
 * hotel's page and its first room. Gives the form's activity, the screens shown over it.
 */
internal fun searchBaltimoreAndOpenARoom(rooms: Int = 1, shots: String? = null): Activity {
    val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("drabenix://search"))).create().get()
    val form = Robolectric.buildActivity(SearchBridgeActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
    awaitShown("Current location")
    tap("Current location")
    // The destination field takes the focus as it opens; the guest types once it has it.
    await { composeNodes().firstOrNull { it.says("Destination") && it.config.getOrNull(SemanticsProperties.Focused) == true } }
    fill("Destination", "Baltimore")
    press("Baltimore, MD, US")
    val checkIn = java.time.LocalDate.now().plusDays(20)
    awaitShown(java.time.LocalDate.now().toString())
    tap(java.time.LocalDate.now().toString())
    press(checkIn.toString()); press(checkIn.plusDays(2).toString()); press("Done")
    repeat(rooms - 1) { increase("Rooms") }
    press("Search")
    awaitShown("Harbor View Inn Downtown", "Inner Harbor Suites")
    shots?.let { shot(form, "$it-results") }
    press("Book")
    awaitShown("Harbor View Inn Downtown", "Rooms")
    shots?.let { shot(form, "$it-hotel") }
    press("Select room")
    awaitShown("Book this rate")
    shots?.let { shot(form, "$it-room") }
    return form
}

/** Shopping jobs through the repositories and screen models the started app's Koin builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShoppingJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.interceptAppHosts() }
    }

    private val koin get() = GlobalContext.get()
    private val checkIn = LocalDate.parse(java.time.LocalDate.now().plusDays(20).toString())
    private val checkOut = LocalDate.parse(java.time.LocalDate.now().plusDays(22).toString())

    @Before fun reset() {
        Backend.reset()
        koin.get<SearchContextProvider>().setSearchCriteria(SearchCriteria(checkInDate = checkIn, checkOutDate = checkOut, adults = 2,
            placeDetails = LocationCriteria(lat = 39.2904, lng = -76.6122, radiusInMiles = 25)))
    }

    @Suppress("UNCHECKED_CAST") private val <T> Flow<T>.now: T get() = (this as StateFlow<T>).value

    @Test
    fun aSearchNearAPlaceListsItsHotelsWithTheirLowestRatesSortedAndFiltered() {
        val model = koin.get<SearchResultsScreenModel>()
        val hotels = await { (model.uiState.value as? SearchResultsState.Data)?.matchedHotels?.takeIf { it.size == 3 } }
        // The member rate (10% off the king room's 129.00 a week night, more on weekends) is the price shown.
        assertEquals(memberNightly("MD001", java.time.LocalDate.parse(checkIn.toString()), java.time.LocalDate.parse(checkOut.toString())),
            hotels.first { it.id == "MD001" }.lowestRate!!.toDouble(), 0.001)

        model.setSortOrder(SortOrder.PRICE_LOW)
        assertEquals(listOf("MD003", "MD001", "MD002"), model.uiState.value.matchedHotels.map { it.id })

        runBlocking { model.performAction(SearchResultsAction.SetSearchFilters(model.currentFilterSpec.copy(amenityCodes = setOf("PETS")))) }
        assertEquals(listOf("MD001", "MD002") to listOf("MD003"), model.uiState.value.run { matchedHotels.map { it.id } to unmatchedHotels.map { it.id } })

        // The filter screen titles its all-inclusive amenities' section as such.
        val filters = koin.get<SearchFiltersScreenModel> { parametersOf(model.currentFilterSpec) }
        val title = runBlocking { filters.viewState.first() }.amenityFilterSectionList.mapNotNull { it.title }.single().displayText
        assertEquals("All inclusive", RuntimeEnvironment.getApplication().getString((title as DisplayText.StringResourceDisplayText).resource.resourceId))
    }

    @Test
    fun theAppsDecimalScalarKeepsEveryDigitOfAnAmountBothWays() {
        val adapter = koin.get<ApolloClient>().customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType)
        val read = adapter.fromJson(BufferedSourceJsonReader(Buffer().writeUtf8("1234567890123.4567")), CustomScalarAdapters.Empty)
        assertEquals("1234567890123.4567", read.toString())
        assertEquals("1234567890123.4567", buildJsonString { adapter.toJson(this, CustomScalarAdapters.Empty, Decimal("1234567890123.4567")) })
    }

    @Test
    fun theHotelsPageShowsItsDetailsSectionsAndLowestRate() {
        val model = koin.get<PropertyScreenStore> { parametersOf("FL001") }
        val page = await { (model.state.now as? PropertyScreenState.Complete)?.takeIf { it.pricingModel != null } }

        assertEquals("Ocean Breeze Ascend Resort", page.propertyInfo.name)
        assertEquals("1 Ocean Dr", page.propertyInfo.address?.line1)
        assertEquals(1, page.photoSectionItems.size)
        // The overview, the sections the hotel has content for, the policies.
        assertEquals(listOf(null, TargetSection.Dining, TargetSection.Policies),
            page.detailsShortcuts.map { ((it.action as Action.OpenAppScreen).screen as PropertyDetails).targetSection })
    }

    @Test
    fun aRoomShowsItsDetailsAndRatesAndItsChosenRateLeavesTheOtherRoomsToAdd() {
        val room = koin.get<RoomSearchState> { parametersOf("MD001", "SKS", RoomConfiguration.Standard) }
        val rates = koin.get<LandeVoScreenModel> { parametersOf("MD001", "SKS") }
        val details = await { room.uiState.now as? HotelHeaderState.Data }.roomInfo
        assertEquals("King Suite" to "Harbor View Inn Downtown", details.title to details.hotelName)
        assertTrue(details.features.suite)
        assertEquals(2, room.extras.now?.get("LOS"))

        val rate = await { rates.state.value as? LandeVoState.Ready }.roomRateSectionModels.first().cards.first().options.first()
        runBlocking { room.handleAction(RoomSelection.RoomRateSelected(4, rate)) }
        assertEquals(listOf(Room2("SKS", rate.ratePlanCode, adults = 2)), koin.get<BookingContextService>().getBookingContext().rooms)
        assertEquals(rate.ratePlanCode, koin.get<SearchContextProvider>().getSearchCriteria().checkOutRateCode)
        val others = await(koin.get<RoomListRepository>().roomCards) { it.takeIf { s -> s is DataState.Content } }
        assertEquals(listOf("A1K", "NK1", "NQQ1"), others.data.filteredRoomOptions.map { it.roomDetails.code }.sorted())
    }

    /** Waits until [activity]'s window shows a picture of [hotel] that the app fetched from the stand-in (by its one colour); gives its path. */
    private fun awaitPhotoShown(activity: Activity, hotel: String): String = await {
        val fetched = Backend.requests.map { it.first.substringAfter("/images/", "") }.filter { it.startsWith("$hotel/") }.associateBy { Backend.imageColour(it) }
        val v = activity.window.decorView
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        val pixels = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        fetched.entries.firstOrNull { (colour, _) -> pixels.any { it and 0xFFFFFF == colour } }?.value
    }

    @Test
    fun aHotelsCardAndItsPageShowItsPhotos() {
        // The app's image loader fetches each picture again (an earlier test's are in its caches).
        SingletonImageLoader.get(RuntimeEnvironment.getApplication()).run { memoryCache?.clear(); diskCache?.clear() }
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.drabenix.com/us/md/baltimore-hotels"))).create().get()
        val results = Robolectric.buildActivity(SearchResultsBridgeActivity::class.java, shadowOf(link).nextStartedActivity).setup().get()
        awaitShown("Harbor View Inn Downtown")
        awaitPhotoShown(results, "MD001")
        shot(results, "photos-results")
        press("Book")
        awaitShown("Harbor View Inn Downtown", "Rooms")
        awaitPhotoShown(results, "MD001")
        shot(results, "photos-hotel")
    }

    @Test
    fun fromTheSearchFormAGuestSeesTheResultsAHotelsRoomsAndARoomsRates() {
        searchBaltimoreAndOpenARoom(shots = "shopping")
        // The room's rate plans, each with its price and its button on to checkout (a guest sees no member rates).
        val shown = shownTexts()
        assertTrue(listOf("1 King Bed", "Best Available Rate", "Advance Purchase").all { it in shown })
        assertTrue("Member Rate" !in shown)
        assertEquals(2, shown.count { it == "Book this rate" })
    }

    @Test
    fun aFavoriteHotelIsAddedListedAndRemoved() {
        Store.account("demo@example.com")!!.favorites += "NY001"
        signInDemo()

        val heart = koin.get<FavoriteStore> { parametersOf("MD001") }
        // The heart collects the profile on a background thread; a tap before it has one asks for sign-in instead.
        await { heart.javaClass.getDeclaredField("favoritesSnapshot").apply { isAccessible = true }.get(heart) }
        runBlocking { heart.handleAction(FavoriteAction.AddFavorite) }
        await { Store.account("demo@example.com")!!.favorites.takeIf { "MD001" in it } }

        val list = koin.get<FavoritesListModel>()
        val shown = await { (list.state.value as? FavoritesListState.Success)?.hotels?.takeIf { it.size == 2 } }
        assertEquals(listOf("Harbor View Inn Downtown", "Times Square Cambria"), shown.map { it.name })

        list.onRemoveFavorites(listOf("NY001"))
        await { (list.state.value as? FavoritesListState.Success)?.hotels?.takeIf { it.size == 1 } }
        assertEquals(listOf("MD001"), Store.account("demo@example.com")!!.favorites)
    }

    @Test
    fun aDestinationFoundByNameIsSearchedWithTheFormsDatesAndGuestsAndKeptForTheNextSearch() {
        val destinations = koin.get<SearchDestinationViewModel>() as ActualSearchDestinationScreenModel
        destinations.submitQuery("Baltimore")
        val found = await(destinations.state) { s -> s.suggestions.filterIsInstance<SearchResult.PointsOfInterest>().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("PlaceType.City" to listOf("PL-BAL"), "PlaceType.Airport" to listOf("PL-BWI")), found.map { it.placeType to it.poiList.map { p -> p.placeId } })
        val place = await(destinations.events.onSubscription { destinations.selectDestination("Baltimore", found[0].poiList[0]) }) {
            (it as? SearchDestinationEvent.DestinationSelected)?.destination }

        val controller = PermissionsController(RuntimeEnvironment.getApplication())
        val form = koin.get<SearchScreenModel> { parametersOf(controller) }
        val later = LocalDate.parse(java.time.LocalDate.now().plusDays(25).toString())
        form.setFilter(place)
        form.setDialogState(Range(checkOut, later))
        form.config.rooms.value = 2
        form.config.adults.value = 3
        form.performAction(SearchAction.ExecuteSearch(false))
        val criteria = await { koin.get<SearchContextProvider>().getSearchCriteria().takeIf { it.placeDetails.id == "PL-BAL" } }
        assertEquals(listOf("Baltimore, MD, US", 39.2904, -76.6122, checkOut, later, 2, 3), criteria.run {
            listOf(destinationQuery, placeDetails.lat, placeDetails.lng, checkInDate, checkOutDate, rooms, adults) })

        // The next search starts from this one, which is also offered among the recent searches and destinations.
        val next = koin.get<SearchScreenModel> { parametersOf(controller) }
        val recent = await { next.suggestions.value.firstOrNull() }
        assertEquals("Baltimore, MD, US", (recent.poi as DisplayText.StringDisplayText).string)
        assertEquals(place, next.filter)
        destinations.submitQuery("")
        // Each look opens the list anew: a list opened while the search's write lands may never get it.
        val recents = await { runBlocking { destinations.state.first() }.suggestions.filterIsInstance<SearchResult.RecentlySearchedDestinations>().firstOrNull() }
        assertEquals(listOf(place), recents.recentlySearchedDestinations.map { it.value.destination })
    }

    @Test
    fun theBookTabSearchesAroundTheDevicesLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.758; longitude = -73.9855; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
        }
        val book = koin.get<BookScreenModelContract> { parametersOf(PermissionsController(app)) }
        // The map centres on the device's fix as the tab opens; its locate button searches there.
        assertEquals(LocationFix(40.758, -73.9855), await { book.locationFlow.value })
        await(book.stateFlow.onSubscription { book.performAction(BookScreenAction.UseCurrentLocation) }) { it as? BookScreenEvent.Completed }

        assertEquals(40.758 to -73.9855, koin.get<SearchContextProvider>().getSearchCriteria().placeDetails.run { lat to lng })
        assertEquals("Current location", koin.get<SearchContextProvider>().getSearchCriteria().placeDetails.name)
        val results = koin.get<SearchResultsScreenModel>()
        val hotels = await { (results.uiState.value as? SearchResultsState.Data)?.matchedHotels?.takeIf { it.size == 2 } }
        assertEquals(listOf("NY001", "NY002"), hotels.map { it.id }.sorted())
    }
}
