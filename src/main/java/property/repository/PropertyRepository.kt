/*
 * Fetches hotel data through Apollo GraphQL queries and maps each response into the app's map,
 * rate, details and gallery models. Every public method runs one query. An ApolloException becomes
 * MiriVexException.ServiceUnavailable, and a response carrying GraphQL errors becomes
 * MiriVexException.BadRequest; only then is the data read. getHotelLowestRate does the most work:
 * it takes the first property from the lowest-rate result, picks a commission rate based on
 * whether the selected code is an SRD or PPC plan, and computes a margin. It also calls
 * selectCommonRoomRate to find one shared nightly rate for the tag details. The only shared state
 * is the ApolloClient and a Json instance that decodes policy text, and the methods need no
 * particular call order.
 */
package property.repository

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.adapter2.ImageAdapter
import app.hotel.availability.GetFullscreenMapDetailsQuery
import app.hotel.availability.GetHotelLowestRateQuery
import app.hotel.availability.GetHotelLowestRateQuery.HotelAvailabilityLowestRate
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery
import app.hotel.availability.GetPropertyDetailsPageQuery
import app.rateplan.RatePlanClassifier
import app.rates2.CheckInPolicy
import app.rates2.CheckOutPolicy
import app.rates2.coverPhotoUrl
import app.rates2.ExtrasContentSection
import app.rates2.ExtrasDetailItem
import app.rates2.HotelPolicy
import app.rates2.HotelVideo
import app.rates2.LowestRateResponse
import app.rates2.PropertyDetailsSource
import app.rates2.OperatingHours
import app.rates2.PropertyDetailsAmenity
import app.rates2.PropertyDetailsDescription
import app.rates2.PropertyDetailsResponse
import app.rates2.PropertyPhotoGalleryResponse
import app.rates2.RateInfo
import app.rates4.LowestLandeVoResponseAdapter
import app.rates4.RateInfoAdapter
import app.rateselection.findLowestRate
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import decimal.Decimal
import kotlin.math.max
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import property.model.FullscreenMapDetail
import tags.TagDetails

/**
 * Holds no mutable state of its own: the injected ApolloClient runs every query, and each method
 * builds its result from that one response.
 */
class PropertyRepository(
    private val apolloClient: ApolloClient
) {

    /**
     * Used only to decode the policies string in getPropertyDetails; unknown keys are ignored, but
     * text that is not an object of string lists still makes decoding throw.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Returns the nightly amount and currency code that every requested rate plan agrees on, or a
     * pair of nulls. For each non-null plan it builds a set of pairs from the plan's default and
     * member rates plus the hotel-wide lowest rate's default and member rates, with missing
     * amounts counted as zero. The plan agrees only if that set holds exactly one pair. Example:
     * default 100 USD, member 100 USD and best 100 USD give (100, USD), while a member rate of 90
     * ends the search with nulls.
     */
    private fun selectCommonRoomRate(
        landeVoData: HotelAvailabilityLowestRate
    ): Pair<Decimal?, String?> {
        val landeVo = landeVoData.requestedRates.orEmpty()
        // No requested plans means no common rate.
        if (landeVo.isEmpty()) return Pair(null, null)

        // Gets one entry per plan that passed the single-pair test; null entries in the plan list
        // are skipped and add nothing.
        val commonRates = mutableListOf<Pair<Decimal?, String?>>()

        landeVo.forEach { rateItem ->
            rateItem?.let { rateInfo ->
                val rates = mutableSetOf<Pair<Decimal?, String?>>()

                // Pairs compare both amount and currency, so equal amounts in different currencies
                // count as two distinct rates.
                rateInfo.let { details ->
                    // Add defaultRateDetails
                    details.defaultRate?.rateFields?.let { defaultDetails ->
                        rates.add(Pair(defaultDetails.avgNightlyAmount ?: Decimal.ZERO, defaultDetails.currencyCode))
                    }
                    // Add memberRateDetails
                    details.memberRate?.rateFields?.let { memberDetails ->
                        rates.add(Pair(memberDetails.avgNightlyAmount ?: Decimal.ZERO, memberDetails.currencyCode))
                    }
                }

                // Add bestRateDetails if available
                landeVoData.lowestRate?.let { bestRate ->
                    bestRate.defaultRate?.rateFields?.let { defaultDetails ->
                        rates.add(Pair(defaultDetails.avgNightlyAmount ?: Decimal.ZERO, defaultDetails.currencyCode))
                    }
                    // Because the lowest rate is added to every plan's set, a best rate that
                    // differs from a plan's own rates rejects the whole result.
                    bestRate.memberRate?.rateFields?.let { memberDetails ->
                        rates.add(Pair(memberDetails.avgNightlyAmount ?: Decimal.ZERO, memberDetails.currencyCode))
                    }
                }

                // If there's only one unique rate for this RatePlan
                val uniqueRates = rates.toSet()
                // A plan with no default or member rate fields and no lowest rate gives an empty
                // set, which also fails this test and returns nulls.
                if (uniqueRates.size == 1) {
                    commonRates.add(uniqueRates.first())
                } else {
                    // If there are different rates, return null rates
                    return Pair(null, null)
                }
            }
        }

        // If all RatePlans share the same rate, return it
        return if (commonRates.isNotEmpty()) {
            // Check if all rates are the same
            val firstRate = commonRates.first()
            // This check matters when the lowest rate contributes no pair; otherwise each accepted
            // plan's single pair already equals the lowest rate's pair.
            if (commonRates.all { it == firstRate }) {
                firstRate
            } else {
                Pair(null, null)
            }
        } else {
            // Reached when every plan entry was null.
            Pair(null, null)
        }
    }

    /**
     * Returns one map entry per hotel summary that has an address, a geo location and a brand
     * product. Summaries missing any of these are dropped, and a response without data gives an
     * empty list.
     */
    suspend fun getFullscreenMapDetails(hotelCode: String): List<FullscreenMapDetail> {
        val response = try {
            apolloClient.query(GetFullscreenMapDetailsQuery(hotelCode)).execute()
        } catch (e: ApolloException) {
            // Network or transport failures surface as ServiceUnavailable.
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            // GraphQL errors in the response are reported as BadRequest even when partial data
            // came back.
            throw MiriVexException.BadRequest()
        }
        return response.data?.getFetchHotelSummary()?.mapNotNull {
            val address = it.address
            val geoLocation = it.geoLocation
            val brandProduct = it.brandProduct
            if (address == null || geoLocation == null || brandProduct == null) return@mapNotNull null
            // A missing latitude or longitude becomes 0.0 instead of dropping the hotel, so such
            // hotels are placed at 0,0.
            FullscreenMapDetail(
                hotelName = it.name,
                hotelAddress = AddressAdapter(address.addressFields),
                latitude = geoLocation.latitude ?: 0.0,
                longitude = geoLocation.longitude ?: 0.0,
                brandCode = brandProduct.brandCode,
                productCode = brandProduct.productCode
            )
        } ?: emptyList()
    }

    /**
     * Builds the rate summary for the first property in the lowest-rate result. It holds the dates
     * and nights, a commission rate chosen by selectedRateCode, and tag details with the FLASH
     * flag, a margin and the common market price. selectedRateCode only steers the choice of
     * commission rate and is not sent in the query.
     */
    suspend fun getHotelLowestRate(
        // Input
        selectedRateCode: String,

        // QueryParams
        hotelCode: String,
        checkInDate: String,
        checkOutDate: String,
        clientFileId: String,
        adults: Int,
        minors: Int,
        ageOfMinors: List<Int>,
        rooms: Int,
        ratePlanCategories: List<String>,
        ratePlanCodes: List<String>,
        offerCode: String?,
        couponCode: String?,
    ): LowestRateResponse {
        val response = try {
            // List filters are always sent, even when empty, while a null offer or coupon code
            // leaves that variable out of the query.
            apolloClient.query(
                GetHotelLowestRateQuery(
                    hotelCode = hotelCode,
                    checkInDate = checkInDate,
                    checkOutDate = checkOutDate,
                    clientFileId = Optional.present(clientFileId),
                    adults = adults,
                    minors = Optional.present(minors),
                    ageOfMinors = Optional.present(ageOfMinors),
                    rooms = rooms,
                    ratePlanCategories = Optional.present(ratePlanCategories),
                    ratePlanCodes = Optional.present(ratePlanCodes),
                    offerCode = Optional.presentIfNotNull(offerCode),
                    couponCode = Optional.presentIfNotNull(couponCode),
                )
            ).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) throw MiriVexException.BadRequest()

        // Missing data, a missing or empty property list, a null first property or a missing
        // lowest-LandeVo result all end the call with ServiceUnavailable.
        val data = response.data ?: throw MiriVexException.ServiceUnavailable()

        val allProperties = data.getHotelAvailabilityLowestRate ?: throw MiriVexException.ServiceUnavailable()
        if (allProperties.isEmpty()) throw MiriVexException.ServiceUnavailable()
        // Only the first property is used; any others in the list are ignored.
        val hotel = allProperties.first() ?: throw MiriVexException.ServiceUnavailable()
        val hotelAvailabilityLowestLandeVo = data.getHotelAvailabilityLowestLandeVo
            ?: throw MiriVexException.ServiceUnavailable()

        // commission holds a default-rate entry or null, and its totalAmount later feeds the tag
        // margin.
        val commission = when {
            // For an SRD or PPC selection, the candidates are every requested rate plus the
            // hotel's lowest rate, each wrapped as a RateInfo of its default and member rate
            // fields.
            RatePlanClassifier.isSrdOrPpcPlan(selectedRateCode) -> {
                val allTravelRate = mutableListOf<RateInfo>()
                allTravelRate.addAll(
                    hotel.requestedRates?.filterNotNull()?.map { item ->
                        RateInfo(
                            item.defaultRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            },
                            item.memberRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            }
                        )
                    } ?: emptyList()
                )
                hotel.lowestRate?.let { lowestRoomRate ->
                    allTravelRate.add(
                        RateInfo(
                            lowestRoomRate.defaultRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            },
                            lowestRoomRate.memberRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            }
                        )
                    )
                }
                // The first SRD default rate wins, and only when none exists is the first PPC
                // default rate used; with neither, the commission is null. Member rates are never
                // chosen here.
                allTravelRate
                    .find {
                        it.defaultRate?.rateName == "SRD"
                    }?.defaultRate ?: allTravelRate
                    .find {
                        it.defaultRate?.rateName == "PPC"
                    }?.defaultRate
            }
            else -> {
                // Any other selection builds the same candidate list but drops entries whose
                // default rate name the classifier treats as SRD or PPC, then hands the rest to
                // findLowestRate.
                val allMiles = mutableListOf<RateInfo>()
                allMiles.addAll(
                    hotel.requestedRates?.filterNotNull()?.map { item ->
                        RateInfo(
                            item.defaultRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            },
                            item.memberRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            }
                        )
                    } ?: emptyList()
                )
                hotel.lowestRate?.let { lowestRoomRate ->
                    allMiles.add(
                        RateInfo(
                            lowestRoomRate.defaultRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            },
                            lowestRoomRate.memberRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            }
                        )
                    )
                }
                findLowestRate(
                    allMiles.filter {
                        // A candidate with no default rate passes a null name to the classifier,
                        // so whether it is kept depends on how isSrdOrPpcPlan treats null.
                        !RatePlanClassifier.isSrdOrPpcPlan(it.defaultRate?.rateName)
                    }
                )
            }
        }

        // This is the highest amount among every default, member and best rate, with missing
        // amounts counted as 0. For example, a default of 100, a member rate of 90 and a best rate
        // of 130 give 130. With no room rates the margin is 0.
        val margin = run {
            // A null plan entry counts as a pair of zeros here, so it adds 0 to the candidates.
            val allRates = hotel.requestedRates.orEmpty().map { item ->
                listOf(
                    item?.defaultRate?.rateFields?.avgNightlyAmount ?: Decimal.ZERO,
                    item?.memberRate?.rateFields?.avgNightlyAmount ?: Decimal.ZERO
                ).max()
            }
            // The lowest rate's larger amount is repeated once per requested plan. The repetition
            // does not change the maximum, but it means the lowest rate counts only when at least
            // one plan exists.
            hotel.requestedRates.orEmpty().map { _ ->
                hotel.lowestRate?.let { r ->
                    maxOf((r.defaultRate?.rateFields?.avgNightlyAmount ?: Decimal.ZERO), (r.memberRate?.rateFields?.avgNightlyAmount ?: Decimal.ZERO))
                } ?: Decimal.ZERO
            }.plus(allRates).maxOrNull() ?: Decimal.ZERO
        }

        // All that matters is whether some rate plan lists the FLASH category; the matching plan
        // itself only serves as a non-null flag in the tag details.
        val checkInTime = hotelAvailabilityLowestLandeVo
            .ratePlans
            .firstOrNull { item ->
                item?.value?.ratePlanCategories?.find { it == "FLASH" } != null
            }
        // Nulls here mean the requested plans do not all share one nightly rate and currency.
        val (marketPrice, currencySymbol) = selectCommonRoomRate(hotel)
        // LocalDate.parse expects ISO year-month-day text and throws on other formats. The tag
        // margin is the larger of the commission's total and the nightly maximum: a total of 250
        // against a margin of 130 gives 250, and a null commission falls back to the margin.
        return LowestRateResponse(
            startDate = LocalDate.parse(hotel.startDate),
            endDate = LocalDate.parse(hotel.endDate),
            nights = hotel.nights,
            lowestRate = commission,
            tagDetails = TagDetails(
                checkInTime = checkInTime != null,
                margin = maxOf(commission?.totalAmount ?: Decimal.ZERO, margin),
                marketPrice = marketPrice,
                currencySymbol = currencySymbol,
            )
        )
    }

    /**
     * Runs the lowest-LandeVo availability query and passes response.data, which may be null,
     * straight to LowestLandeVoResponseAdapter with no further checks.
     */
    suspend fun getHotelLowestLandeVo(
        // QueryParams
        hotelCode: String,
        checkInDate: String,
        checkOutDate: String,
        clientFileId: String,
        adults: Int,
        minors: Int,
        ageOfMinors: List<Int>?,
        rooms: Int,
        currencyCode: String,
        ratePlanCategories: List<String>?,
        ratePlanCodes: List<String>?,
        offerCode: String?,
        couponCode: String?,
    ): PropertyDetailsSource {
        val response = try {
            // Null rate plan lists and a null ageOfMinors leave those variables out. offerCode and
            // couponCode use Optional.present instead, which sends an explicit null when they are
            // null rather than omitting them.
            apolloClient.query(
                GetHotelLowestLandeVoAvailabilityQuery(
                    hotelCode = hotelCode,
                    checkInDate = checkInDate,
                    checkOutDate = checkOutDate,
                    clientFileId = Optional.present(clientFileId),
                    adults = adults,
                    minors = Optional.presentIfNotNull(minors),
                    ageOfMinors = Optional.presentIfNotNull(ageOfMinors),
                    rooms = rooms,
                    currencyCode = Optional.present(currencyCode),
                    ratePlanCategories = Optional.presentIfNotNull(ratePlanCategories),
                    ratePlanCodes = Optional.presentIfNotNull(ratePlanCodes),
                    offerCode = Optional.present(offerCode),
                    couponCode = Optional.present(couponCode)
                )
            ).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) throw MiriVexException.BadRequest()
        return LowestLandeVoResponseAdapter(response.data)
    }

    /**
     * Combines the hotel summary and its extras content into one details response, returning null
     * when either is missing. An amenity is flagged onSite only when its distance description
     * equals onsite, ignoring case, so a missing distance means false. The policies string is
     * decoded as a JSON map of string lists, and a malformed string makes decoding throw; a null
     * string gives the default HotelPolicy().
     */
    suspend fun getPropertyDetails(hotelCode: String): PropertyDetailsResponse? {
        val response = try {
            apolloClient.query(
                GetPropertyDetailsPageQuery(
                    hotelCodes = listOf(hotelCode),
                    hotelCode = hotelCode
                )
            ).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) throw MiriVexException.BadRequest()
        // Only the first hotel summary is read, even though the query takes a list of hotel codes.
        val hotelData = response.data
            ?.fetchHotelSummary
            ?.first()
            ?: return null

        // Null sections are dropped, and a section whose content list has no non-null entry is
        // left out entirely. Within a kept section, null detail entries still produce an item with
        // a null title and description.
        val extrasData = response.data
            ?.getHotelExtrasContent
            ?: return null

        // Transform the data into our adapter model
        return PropertyDetailsResponse(
            code = hotelData.code,
            phoneNumber = hotelData.contactDetails?.primaryPhone?.fullPhoneNumber,
            checkIn = CheckInPolicy(hotelData.checkInPolicy?.time, hotelData.checkInPolicy?.unrestricted),
            checkOut = CheckOutPolicy(hotelData.checkOutPolicy?.time, hotelData.checkOutPolicy?.unrestricted),
            awards = (hotelData.awards ?: emptyList()).filterNotNull(),
            amenities = hotelData.amenities?.filterNotNull()?.map { item ->
                PropertyDetailsAmenity(
                    code = item.code,
                    description = item.description,
                    charge = item.charge,
                    onSite = item.distance?.description?.equals("onsite", ignoreCase = true) == true,
                    operatingHours = item.operatingDaysAndHours?.filterNotNull()?.map { hour ->
                        OperatingHours(
                            closeHour = hour.closeHour,
                            openHour = hour.openHour,
                            dayOfWeek = hour.dayOfWeek,
                            openFullDay = hour.openFullDay,
                            closedFullDay = hour.closedFullDay
                        )
                    } ?: emptyList()
                )
            } ?: emptyList(),
            images = hotelData.hotelImages.images?.let {
                // coverPhotoUrl is called on the result even when the hotel has no images, so it
                // must accept a null adapter.
                HotelGalleryContentAdapter(it)
            }.coverPhotoUrl(),
            extras = (extrasData.contents ?: emptyList())
                .filterNotNull()
                .mapNotNull { section ->
                    // Only the first content block of each section is shown
                    section.value?.filterNotNull()?.firstOrNull()?.let { content ->
                        ExtrasContentSection(
                            key = section.key,
                            title = content.title,
                            abstractText = content.abstractText?.html,
                            details = content.details?.map { detail ->
                                ExtrasDetailItem(
                                    title = detail?.name,
                                    description = detail?.abstractText?.html,
                                    restaurantHours = (detail?.operatingHours ?: emptyList()).filterNotNull()
                                )
                            } ?: emptyList(),
                            images = (content.hotelExtraImages.images ?: emptyList())
                                .filterNotNull()
                                .map { ImageAdapter(it) }
                        )
                    }
                },
            title = hotelData.content?.hotelSummaryContent?.title,
            description = PropertyDetailsDescription(
                body = hotelData.content?.hotelSummaryContent?.bodyText?.html,
                additionalBody = hotelData.content?.hotelSummaryContent?.additionalBodyText?.html
            ),
            policies = hotelData.policies
                ?.let {
                    // Policies arrive as a JSON object of string lists
                    HotelPolicy(json.decodeFromString<Map<String, List<String>>>(it))
                } ?: HotelPolicy(),
            alerts = hotelData.alerts?.filterNotNull() ?: emptyList(),
            brandCode = hotelData.brandProduct?.brandCode,
            productCode = hotelData.brandProduct?.productCode
        )
    }

    /**
     * Returns the address, brand, gallery and videos of the first hotel summary, or null when the
     * summary list is missing or empty.
     */
    suspend fun getPropertyPhotoGalleryImages(hotelCode: String): PropertyPhotoGalleryResponse? {
        val response = try {
            apolloClient.query(
                GetHotelPhotoGalleryImagesQuery(
                    hotelId = hotelCode
                )
            ).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) throw MiriVexException.BadRequest()

        val hotelData = response.data
            ?.fetchHotelSummary
            ?.firstOrNull()
            ?: return null
        // The address and brand product are read without null checks because the query's types
        // declare them non-null.
        return PropertyPhotoGalleryResponse(
            address = AddressAdapter(hotelData.address.addressFields),
            brandCode = hotelData.brandProduct.brandCode,
            productCode = hotelData.brandProduct.productCode,
            galleryContent = hotelData.hotelImages.images?.let {
                // A missing image set leaves galleryContent null. Likewise, a missing video list
                // stays null rather than becoming empty, while null room codes inside each video
                // are filtered out.
                HotelGalleryContentAdapter(
                    it
                )
            },
            videos = hotelData.videos?.filterNotNull()?.map { video ->
                HotelVideo(
                    roomCodes = video.roomCodes?.filterNotNull(),
                    url = video.url,
                    category = video.category,
                    title = video.title
                )
            }
        )
    }
}
