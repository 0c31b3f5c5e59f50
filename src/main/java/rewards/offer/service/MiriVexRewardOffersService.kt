/*
 * Serves reward offers from a GraphQL backend through Apollo and keeps a live list of the
 * signed-in guest's coupons. At construction a background coroutine watches the guest profile: a
 * null profile empties the list, and any other profile triggers a coupon fetch whose result
 * replaces it. getOfferDetails finds an offer's coupon in that list and passes it to
 * getOfferDetailsWithCoupon, which runs a separate details query and maps the response into model
 * types. getOfferContent builds display text from the cached offer and the guest's first name. The
 * coupon fetch, the details query and the content builder each check the offer feature flag first.
 */
package rewards.offer.service

import app.banner.model.ImageSource
import app.guestprofile.GuestProfileFlowService
import app.offers.query.FetchOffersCouponsQuery
import app.offers.query.GetOfferDetailsQuery
import app.provider.ProviderLookupApi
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
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import chi.mobile.model.BasicAddress
import chi.mobile.model.BrandProduct
import chi.mobile.model.ImageUrls
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.base.exception.ServiceException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import config.RewardsFeatureFlags
import app.datetime2.today
import kotlinx.datetime.LocalDate as LocalDate2
import decimal.stringToDecimalOrZero
import decimal.toDecimal
import app.hotel.mapping.throwForStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.Logger2
import repository.OfferRepository
import checks.ReservationStatusChecks
import ui.displaytext.resourceText
import ui.displaytext.stringText

internal class MiriVexRewardOffersService(
    private val apolloClient: ApolloClient,
    private val guestProfileService: GuestProfileFlowService,
    private val configsService: ProviderLookupApi,
    private val firebase: RewardsFeatureFlags,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : OfferRepository {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope, so later launches in
     * it still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    /**
     * Only the profile collector below writes this state; readers see it through the read-only
     * offers flow.
     */
    private val offersState = MutableStateFlow<List<RewardOffer>>(emptyList())

    override val offers = offersState.asStateFlow()

    init {
        // Collection starts as soon as the service is constructed. Profile emissions are handled
        // one at a time, so each fetch finishes before the next profile is looked at.
        scope.launch {
            guestProfileService.profileFlow().collect { guestProfile ->
                if (guestProfile == null) {
                    offersState.update { emptyList() }
                    // Skips the fetch, so no query runs without a profile.
                    return@collect
                }
                try {
                    // If fetchOfferCoupons throws, the update never completes and the previous
                    // list stays in place; the error is only logged.
                    offersState.update { fetchOfferCoupons() }
                } catch (e: Exception) {
                    Logger2.errorWithThrowable("MiriVexRewardOffersService", "Couldn't fetch reward offers.", e)
                }
            }
        }
    }

    @Throws(MiriVexException.ServiceUnavailable::class)
    private suspend fun fetchOfferCoupons(): List<RewardOffer> {
        // With the flag off, the list is simply empty and no query is sent, unlike the detail
        // lookups, which throw.
        if (!firebase.isOfferEnabled()) return emptyList()
        return try {
            val response = apolloClient.query(FetchOffersCouponsQuery()).execute()
            if (response.hasErrors()) {
                // Responses with GraphQL errors are handed to throwForStatus before any data is
                // read.
                response.throwForStatus()
            }
            // A null data, payload or coupon list yields an empty list, and null entries inside
            // the list are dropped.
            val coupons = response.data?.fetchOffersCoupons?.coupons.orEmpty().filterNotNull()
            // Missing strings become empty strings, so type and status are resolved from "" when
            // absent. Every coupon is given the LuxuryDiscount category, which is the one category
            // getOfferContent accepts. A missing expiration date becomes today, while a malformed
            // one makes LocalDate2.parse throw.
            coupons.map { coupon ->
                RewardOffer(
                    type = OfferType.fromCode(coupon.type.orEmpty()),
                    offerCode = coupon.offerCode.orEmpty(),
                    couponCode = coupon.code.orEmpty(),
                    category = RewardCategory.LuxuryDiscount,
                    name = coupon.name.orEmpty(),
                    title = coupon.title.orEmpty(),
                    description = coupon.description.orEmpty(),
                    status = OfferStatus.fromCode(coupon.status.orEmpty()),
                    expirationDate = coupon.expirationDate
                        ?.let { LocalDate2.parse(it) }
                        ?: LocalDate2.today(),
                )
            }
        } catch (e: ApolloException) {
            // Only Apollo transport errors are wrapped here; date parse failures propagate
            // unchanged.
            throw MiriVexException.ServiceUnavailable(e)
        }
    }

    override suspend fun getOfferDetailsWithCoupon(
        offerCode: String,
        couponCode: String
    ): RewardOfferDetails {
        // Unlike the coupon fetch, a disabled flag is reported as an unavailable service.
        if (!firebase.isOfferEnabled()) {
            throw MiriVexException.ServiceUnavailable()
        }
        return try {
            // Only the offer code is sent; the coupon code is copied into the result as given.
            val response = apolloClient.query(GetOfferDetailsQuery(offerCode)).execute()
            if (response.hasErrors()) {
                response.throwForStatus()
            }
            val offerDetails = response.data?.getOfferDetails
                ?: throw MiriVexException.ServiceUnavailable()
            // Missing start or end dates hit the !! operators and throw a NullPointerException,
            // which the ApolloException handler does not catch.
            RewardOfferDetails(
                offerCode = offerDetails.offerCode,
                couponCode = couponCode,
                startDate = LocalDate2.parse(offerDetails.criteria.startDate!!),
                endDate = LocalDate2.parse(offerDetails.criteria.endDate!!),
                discount = RewardOfferDiscount(
                    type = offerDetails.reward.type,
                    value = offerDetails.reward.value.toDecimal(),
                ),
                // Invalid or missing stay rules fall back to 1..7 nights and a single room
                stayRules = RewardOfferStayRules(
                    nights = nightsFrom(offerDetails.criteria.stayRule?.night)
                        .takeIf { it.isValidRange() } ?: (1..7),
                    rooms = roomsFrom(room = offerDetails.criteria.stayRule?.room)
                        .takeIf { it.isValidRange() } ?: (1..1),
                ),
                ratePlanCodes = offerDetails.criteria.ratePlanCodes.orEmpty().filterNotNull(),
                hotelCodes = offerDetails.criteria.hotelCodes.orEmpty().filterNotNull(),
                featuredHotels = offerDetails.hotelContent?.featuredHotels.orEmpty().filterNotNull().map { hotel ->
                    val basic = BasicAddress(
                        hotel.address.line1,
                        hotel.address.line2,
                        hotel.address.line3,
                        hotel.address.city,
                        hotel.address.subdivision,
                        hotel.address.county,
                        hotel.address.postalCode,
                        hotel.address.country,
                    )
                    // The country field is filled from configsService.getCurrencyByCode using the
                    // address country, and is null when the address has none. The image needs an
                    // image record, a JSON imageUrls string and a decoded ImageUrls; if any of
                    // these is null, it falls back to ImageSource.None. Rating values and maximums
                    // are strings converted through stringToDecimalOrZero.
                    HotelSummary(
                        code = hotel.code,
                        name = hotel.name.orEmpty(),
                        address = basic,
                        country = basic.country?.let { configsService.getCurrencyByCode(it) },
                        image = hotel.image
                            ?.let { img ->
                                img.imageUrls
                                    ?.let { json ->
                                        Json.decodeFromString<ImageUrls?>(json)
                                            ?.let { imageUrls ->
                                                ImageSource.Remote(
                                                    imageUrls.default.url,
                                                    img.caption
                                                )
                                            }
                                    }
                            }
                            ?: ImageSource.None,
                        rating = hotel.rating
                            ?.let { rating ->
                                HotelRating(
                                    reviews = rating.reviews,
                                    value = rating.value.stringToDecimalOrZero(),
                                    maxValue = rating.maxValue.stringToDecimalOrZero(),
                                    source = rating.source,
                                    recommends = rating.recommends,
                                )
                            },
                        brandProduct = with(receiver = hotel.brandProduct) {
                            // Copies the four brand and product fields from the query's
                            // brandProduct object.
                            BrandProduct(
                                brandCode = this.brandCode,
                                brandName = this.brandName,
                                productCode = this.productCode,
                                productName = this.productName
                            )
                        },
                    )
                },
                searchLocations = offerDetails.hotelContent?.hotelLocationGroups.orEmpty()
                    .map { group ->
                        SearchLocation.ParentLocation(
                            name = group.stateName,
                            children = group.cities.map { city ->
                                SearchLocation.ChildLocation(
                                    name = city.cityName,
                                    hotels = city.hotelCodes,
                                )
                            }.sortedWith(comparator = OfferNameComparator),
                        )
                    }.sortedWith(comparator = CouponNameComparator),
                termsAndConditions = offerDetails.termsAndConditions,
            )
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable(e)
        }
    }

    /**
     * The coupon code comes from the cached offer, so callers only need the offer code. The lookup
     * checks only the first non-empty list; if the code is not in it, the call throws
     * IllegalArgumentException.
     */
    override suspend fun getOfferDetails(offerCode: String): RewardOfferDetails {
        // Waits until the offers have been loaded
        val offer = offers.first { it.isNotEmpty() }.firstOrNull { it.offerCode == offerCode }
            ?: throw IllegalArgumentException()
        return getOfferDetailsWithCoupon(offer.offerCode, offer.couponCode)
    }

    override suspend fun getOfferContent(offerCode: String): RewardOfferContent {
        if (!firebase.isOfferEnabled()) {
            throw MiriVexException.ServiceUnavailable()
        }
        // Suspends until a non-null profile is available; its first name is used in the heading.
        val guestProfile = guestProfileService.profileFlow().filterNotNull().first()
        // Reads the current list without waiting, so a call made before the coupons arrive throws.
        val offer = offers.value.firstOrNull { it.offerCode == offerCode }
            ?: throw ServiceException.unexpected()
        // Only LuxuryDiscount offers have content; any other category throws.
        return when (offer.category) {
            RewardCategory.LuxuryDiscount -> RewardOfferContent(
                offerCode = offer.offerCode,
                couponCode = offer.couponCode,
                title = offer.title.stringText(RewardOfferKeys.imageKey.resourceText()),
                heading = RewardOfferKeys.statusKey.resourceText(
                    ReservationStatusChecks.formatName(guestProfile.firstName)
                ),
                subhead = RewardOfferKeys.priceKey.resourceText(),
                body = RewardOfferKeys.amountKey.resourceText(),
                learnMoreLink = RewardOfferKeys.nameKey.resourceText(),

                )

            else -> throw ServiceException.unexpected()
        }
    }

    /**
     * Orders search locations by name with compareValues, which places a null name before any
     * non-null one.
     */
    private object OfferNameComparator : Comparator<SearchLocation> {

        override fun compare(
            a: SearchLocation,
            b: SearchLocation
        ): Int {
            return compareValues(a = a.name, b = b.name)
        }
    }

    /**
     * Uses the same name ordering as OfferNameComparator; here it sorts the state groups.
     */
    private object CouponNameComparator : Comparator<SearchLocation> {

        override fun compare(
            a: SearchLocation,
            b: SearchLocation
        ): Int {
            return compareValues(a = a.name, b = b.name)
        }
    }
}

/** The nights rule as a range, empty when either bound is missing. */
private fun nightsFrom(night: GetOfferDetailsQuery.Night?): IntRange {
    // Once night?.min is known to be non-null, night itself is smart-cast to non-null, so the next
    // line reads night.max directly.
    val min = night?.min ?: return IntRange.EMPTY
    val max = night.max ?: return IntRange.EMPTY
    return min..max
}

/** The rooms rule as a range, empty when either bound is missing. */
private fun roomsFrom(room: GetOfferDetailsQuery.Room2?): IntRange {
    // The same null handling as nightsFrom, applied to the room bounds.
    val min = room?.min ?: return IntRange.EMPTY
    val max = room.max ?: return IntRange.EMPTY
    return min..max
}

/** A usable stay rule: at least one, and a lower bound not above the upper one. */
private fun IntRange.isValidRange(): Boolean = first >= 1 && first <= last
