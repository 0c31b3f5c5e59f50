package chi.mobile.feature.rewards.offer

import android.app.Application
import app.banner.model.ImageSource
import app.rewards.model.HotelSummary
import app.rewards.model.RewardOfferContent
import app.rewards.model.RewardOfferDetails
import app.rewards.model.RewardOfferDiscount
import app.rewards.model.RewardOfferStayRules
import app.rewards.model.SearchLocation.ChildLocation
import app.rewards.model.SearchLocation.ParentLocation
import app.search3.SearchFormState
import calendar.DateSelection
import chi.mobile.model.BrandProduct
import decimal.Decimal
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import searchform.compose.SearchFormConfiguration
import webapi.model.Address2

/** An offer's search form becomes the search criteria for the offer, or for one of its hotels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardOfferMapperTest {
    private val paris = ChildLocation(name = "Paris", hotels = listOf("FR001"))
    private val france = ParentLocation(name = "France", children = listOf(paris))
    private val rome = ChildLocation(name = "Rome", hotels = listOf("IT001", "IT002"))
    private val italy = ParentLocation(name = "Italy", children = listOf(rome))
    private val start = LocalDate(2027, 3, 10)

    private fun ready(dates: DateSelection) = RewardOfferSearchState.Ready(
        content = RewardOfferContent(offerCode = "SPRING", couponCode = "C1"),
        details = RewardOfferDetails(
            offerCode = "SPRING", couponCode = "C1", startDate = start, endDate = LocalDate(2027, 6, 1),
            discount = RewardOfferDiscount("PERCENT", Decimal(20)), stayRules = RewardOfferStayRules(nights = 2..5),
        ),
        searchForm = SearchFormState(
            configuration = SearchFormConfiguration(availableDestinations = listOf(france, italy)),
            initialDestinationLevel1 = france, initialDestinationLevel2 = paris, initialDates = dates,
        ),
    )

    @Test
    fun theFormsDestinationAndDatesBecomeTheOfferSearch() {
        // A start day with no end is a one-night stay.
        val criteria = ready(DateSelection(startDate = start)).toOfferState()
        assertEquals(start, criteria.checkInDate)
        assertEquals(LocalDate(2027, 3, 11), criteria.checkOutDate)
        assertEquals("Paris, France", criteria.destinationQuery)
        assertEquals("France", criteria.placeDetails.country)
        assertEquals("Paris", criteria.placeDetails.name)
        assertEquals(listOf("FR001"), criteria.offerDetails!!.hotelCodes)
        assertEquals("SPRING", criteria.offerDetails!!.offerCode)
        assertEquals(2..5, criteria.offerDetails!!.nightCountRange)
    }

    @Test
    fun aFeaturedHotelSelectsItsOwnDestinationInTheForm() {
        val state = ready(DateSelection(startDate = start, endDate = LocalDate(2027, 3, 14)))
        val hotel = HotelSummary(
            code = "IT002", name = "Roma Centro", address = Address2(city = "Rome", subdivision = "RM", country = "IT"),
            country = null, image = ImageSource.none(), rating = null, brandProduct = BrandProduct("CI", productCode = "CI"),
        )
        val criteria = state.toOfferStateForHotel(hotel)
        assertEquals(italy, state.searchForm.destinationLevel1.value)
        assertEquals(rome, state.searchForm.destinationLevel2.value)
        assertEquals("IT002", criteria.hotelCode)
        assertEquals(listOf("IT001", "IT002"), criteria.offerDetails!!.hotelCodes)
        assertEquals("Rome", criteria.placeDetails.name)
        assertEquals("RM", criteria.placeDetails.subdivision)
        assertEquals(LocalDate(2027, 3, 14), criteria.checkOutDate)
    }
}
