package chi.mobile.feature.search.filter.main

import app.pricefilter.PriceFilterModel
import distance.DistanceFilterModel
import hotel.domain.StayLimit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rating.RatingOption
import ratingfilter.RatingFilterModel

/** The search results filters: what counts as an active filter, and what clearing them keeps. */
class FilterSpecTest {
    private val fullPrice = PriceFilterModel(value = 50f..300f, valueRange = 50f..300f, currencySymbol = "$")

    private val everyFilter = FilterSpec(
        amenityCodes = setOf("PETS", "HOTB"),
        brandCodes = setOf(BrandFilterModel("CI", "CI")),
        price = fullPrice.copy(value = 80f..200f),
        rating = RatingFilterModel(selection = RatingOption.Stars(StayLimit.THREE)),
        distance = DistanceFilterModel(value = 10f),
    )

    @Test
    fun eachAmenityAndBrandCountsAndEachNarrowedRangeOnce() {
        assertFalse(FilterSpec(price = fullPrice).hasActiveFilters)
        assertEquals(6, everyFilter.activeFilterCount)
        // The full price range, any rating and the default distance filter nothing.
        val untouched = everyFilter.copy(
            price = fullPrice, rating = RatingFilterModel(selection = RatingOption.AnyRating),
            distance = DistanceFilterModel(value = 30f),
        )
        assertEquals(3, untouched.activeFilterCount)
        // A distance beyond the default is not a narrowing either.
        assertEquals(3, untouched.copy(distance = DistanceFilterModel(value = 80f)).activeFilterCount)
    }

    @Test
    fun clearingKeepsThePriceBoundsButNotTheChosenRange() {
        val cleared = everyFilter.keepPriceOnly()
        assertEquals(0, cleared.activeFilterCount)
        assertEquals(fullPrice, cleared.price)
        assertTrue(cleared.amenityCodes.isEmpty() && cleared.brandCodes.isEmpty())
    }
}
