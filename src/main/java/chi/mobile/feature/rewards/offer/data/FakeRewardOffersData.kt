/*
 * Supplies fixed sample reward-offer data as three lists, each holding one entry keyed by the
 * offer code and coupon code "Offer 1": a summary offer, its full details and its display content.
 * Consumers join the lists by matching offerCode, so a new offer needs the same code in every list
 * it appears in. All dates are derived from today's date, so the sample offer stays within the
 * year in which this data is first read.
 */
package chi.mobile.feature.rewards.offer.data

import kotlinx.datetime.LocalDate as LocalDate2
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import app.datetime2.today
import app.datetime2.withDayOfMonth
import app.datetime2.withMonth
import decimal.Decimal
import ui.displaytext.resourceText
import displaytext.toDisplayText
import chi.mobile.model.BasicAddress
import chi.mobile.model.BrandProduct
import chi.mobile.model.Country2
import app.banner.model.ImageSource
import app.rewards.model.HotelRating
import app.rewards.model.HotelSummary
import app.rewards.model.OfferStatus
import app.rewards.model.OfferType
import app.rewards.model.RewardCategory
import app.rewards.model.RewardOffer
import app.rewards.model.RewardOfferContent
import app.rewards.model.RewardOfferDetails
import app.rewards.model.RewardOfferDiscount
import app.rewards.model.RewardOfferStayRules
import app.rewards.model.SearchLocation

/**
 * As a Kotlin object, its properties are built once, on first access, so the today-based dates
 * below stay fixed for the life of the process even if the calendar year changes afterwards.
 */
object FakeRewardOffersData {

    /**
     * Summary offer shown in the offer list. Its expiration sets the month first and then the day,
     * so a today of March 5 becomes December 5 and then December 31 of the same year. December has
     * 31 days, so the second step always lands on a real date.
     */
    val titaniumOffers: List<RewardOffer> = listOf(
        RewardOffer(
            type = OfferType.Discount,
            offerCode = "Offer 1",
            couponCode = "Offer 1",
            category = RewardCategory.LuxuryDiscount,
            name = "Titanium Travel Award",
            title = "Titanium Travel Award",
            description = "Enjoy 1 room for up to 7 nights at select luxury properties for 50% fewer points.",
            status = OfferStatus.Active,
            expirationDate = LocalDate2.today().withMonth(monthNumber = 12).withDayOfMonth(dayOfMonth = 31),
            null
        )
    )

    /**
     * Full details for "Offer 1": valid from January 1 to December 31 of the current year, with a
     * 50 percent discount and inclusive stay ranges of exactly one room, 1 to 7 nights and 1 to 6
     * guests. The same two hotels, IL480 and IL521, appear in hotelCodes, in the featured hotels
     * and under the Chicago search location. A hotel added to one of these lists should be added
     * to the others so that lookups stay consistent.
     */
    val offers: List<RewardOfferDetails> = listOf(
        RewardOfferDetails(
            offerCode = "Offer 1",
            couponCode = "Offer 1",
            startDate = LocalDate2.today().withMonth(monthNumber = 1).withDayOfMonth(dayOfMonth = 1),
            endDate = LocalDate2.today().withMonth(monthNumber = 12).withDayOfMonth(dayOfMonth = 31),
            discount = RewardOfferDiscount(
                type = "PERCENTAGE",
                value = Decimal("50")
            ),
            stayRules = RewardOfferStayRules(
                rooms = 1..1,
                nights = 1..7,
                guests = 1..6
            ),
            ratePlanCodes = listOf("SRD"),
            hotelCodes = listOf("IL480", "IL521"),
            featuredHotels = listOf(
                HotelSummary(
                    code = "IL480",
                    name = "IL480",
                    address = BasicAddress(),
                    country = Country2(
                        code = "US",
                        name = "United States"
                    ),
                    image = ImageSource.none(),
                    rating = HotelRating(
                        reviews = 100,
                        value = Decimal("3.75"),
                        maxValue = Decimal("5.00"),
                        source = "BV",
                        0
                    ),
                    brandProduct = BrandProduct(
                        brandCode = "CI",
                        brandName = "Maple Suites",
                        productCode = "HO",
                        productName = "Hotel"
                    )
                ),
                HotelSummary(
                    code = "IL521",
                    name = "IL521",
                    address = BasicAddress(),
                    country = Country2(
                        code = "US",
                        name = "United States"
                    ),
                    image = ImageSource.none(),
                    rating = HotelRating(
                        reviews = 100,
                        value = Decimal("3.75"),
                        maxValue = Decimal("5.00"),
                        source = "BV",
                        0
                    ),
                    brandProduct = BrandProduct(
                        brandCode = "CI",
                        brandName = "Maple Suites",
                        productCode = "HO",
                        productName = "Hotel"
                    )
                )
            ),
            searchLocations = listOf(
                SearchLocation.ParentLocation(
                    name = "Illinois",
                    children = listOf(
                        SearchLocation.ChildLocation(
                            name = "Chicago",
                            hotels = listOf("IL480", "IL521")
                        )
                    )
                )
            )
        )
    )

    /**
     * Display content is built from resource keys rather than literal text. The heading key takes
     * one formatting argument, here a fixed sample name; the service builds the same content with
     * the signed-in guest's formatted first name instead.
     */
    val offerContents: List<RewardOfferContent> = listOf(
        RewardOfferContent(
            offerCode = "Offer 1",
            couponCode = "Offer 1",
            title = RewardOfferKeys.imageKey.resourceText(),
            heading = RewardOfferKeys.statusKey.resourceText("Jordan".toDisplayText()),
            subhead = RewardOfferKeys.priceKey.resourceText(),
            body = RewardOfferKeys.amountKey.resourceText(),
            learnMoreLink = RewardOfferKeys.nameKey.resourceText()
        )
    )
}
