package property.repository

import app.hotel.adapter2.AddressAdapter
import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.adapter2.ImageAdapter
import app.hotel.availability.GetFullscreenMapDetailsQuery
import app.hotel.availability.GetHotelLowestRateQuery
import app.hotel.availability.GetHotelLowestRateQuery.HotelAvailabilityLowestLandeVo
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import app.hotel.availability.GetHotelPhotoGalleryImagesQuery
import app.hotel.availability.GetPropertyDetailsPageQuery
import app.rateplan.RatePlanClassifier
import app.rates2.CheckInPolicy
import app.rates2.CheckOutPolicy
import app.rates2.CoverPhotoUrls
import app.rates2.ExtrasContentSection
import app.rates2.ExtrasDetailItem
import app.rates2.HotelPolicy
import app.rates2.HotelVideo
import app.rates2.LowestRateResponse
import app.rates2.LowestLandeVoResponse
import app.rates2.OperatingHours
import app.rates2.PropertyDetailsAmenity
import app.rates2.PropertyDetailsDescription
import app.rates2.PropertyDetailsResponse
import app.rates2.PropertyPhotoGalleryResponse
import app.rates2.RoomRate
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

class PropertyRepository(
    private val apolloClient: ApolloClient
) {

    private val json = Json {
        f(true)
    }

    /**
     * Returns the single (amount, currencySymbol) pair that every rate plan's default, member and
     * best rates agree on, or (null, null) when any of them differ. For example, two plans that
     * each offer 120 "$" give (120, "$"). Adding a member rate of 110 to either plan gives (null,
     * null).
     */
    private fun selectCommonRoomRate(
        landeVoData: HotelAvailabilityLowestLandeVo
    ): Pair<Int?, String?> {
        val landeVo = landeVoData.landeVo
        if (landeVo.isEmpty()) return Pair(null, null)

        val commonRates = mutableListOf<Pair<Int?, String?>>()

        landeVo.forEach { rateItem ->
            rateItem.rateInfo?.let { rateInfo ->
                val rates = mutableSetOf<Pair<Int?, String?>>()

                rateInfo.rateDetails?.let { details ->
                    // Add defaultRateDetails
                    details.defaultRate?.let { defaultDetails ->
                        rates.add(Pair(defaultDetails.amount ?: 0, defaultDetails.currencySymbol))
                    }
                    // Add memberRateDetails
                    details.memberRate?.let { memberDetails ->
                        rates.add(Pair(memberDetails.amount ?: 0, memberDetails.currencySymbol))
                    }
                }

                // Add bestRateDetails if available
                rateInfo.bestRateDetails?.forEach { bestRate ->
                    bestRate.defaultRate?.let { defaultDetails ->
                        rates.add(Pair(defaultDetails.amount ?: 0, defaultDetails.currencySymbol))
                    }
                    bestRate.memberRate?.let { memberDetails ->
                        rates.add(Pair(memberDetails.amount ?: 0, memberDetails.currencySymbol))
                    }
                }

                // If there's only one unique rate for this RatePlan
                val uniqueRates = rates.toSet()
                // A plan whose details hold no rates gives an empty set, so it also ends the
                // search with (null, null). A plan with two distinct amounts, or the same amount
                // in two currency symbols, does the same. A null amount counts as 0.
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
            // Rate plans with no rateInfo are skipped, so they neither add to nor break the common
            // rate.
            if (commonRates.all { it == firstRate }) {
                firstRate
            } else {
                Pair(null, null)
            }
        } else {
            // Reached when no rate plan carries rateInfo.
            Pair(null, null)
        }
    }

    suspend fun getFullscreenMapDetails(hotelCode: String): List<FullscreenMapDetail> {
        // Transport failures map to ServiceUnavailable and GraphQL errors to BadRequest; every
        // query in this class uses the same split.
        val response = try {
            apolloClient.query(GetFullscreenMapDetailsQuery(hotelCode)).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }
        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }
        // A response with no data yields an empty list.
        return response.data?.getFetchHotelSummary()?.mapNotNull {
            val address = it.address
            val geoLocation = it.geoLocation
            val brandProduct = it.brandProduct
            // Hotels missing an address, location or brand are dropped instead of failing the
            // whole list. Missing coordinates default to 0.0.
            if (address == null || geoLocation == null || brandProduct == null) return@mapNotNull null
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

        // A null data block, null or empty lowestRates, or missing room-rate availability all
        // surface as ServiceUnavailable rather than an empty result.
        val data = response.data ?: throw MiriVexException.ServiceUnavailable()

        val allProperties = data.getHotelAvailabilityLowestRate ?: throw MiriVexException.ServiceUnavailable()
        if (allProperties.isEmpty()) throw MiriVexException.ServiceUnavailable()
        // Only the first property returned is priced; any others are ignored.
        val hotel = allProperties.first()
        val hotelAvailabilityLowestLandeVo = data.getHotelAvailabilityLowestLandeVo
            ?: throw MiriVexException.ServiceUnavailable()

        // For an aggregator selection, the SRD default rate is preferred, then PPC, searched over
        // the room rates plus the lowest room rate; the result is null if neither is present.
        // Otherwise the lowest rate is taken from entries whose default plan is not an aggregator
        // rate.
        val commission = when {
            RatePlanClassifier.isAggregatorRate(selectedRateCode) -> {
                val allTravelRate = mutableListOf<RoomRate>()
                allTravelRate.addAll(
                    hotel.landeVo?.map { item ->
                        RoomRate(
                            item.defaultRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            },
                            item.memberRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            }
                        )
                    } ?: emptyList()
                )
                hotel.lowestRoomRate?.let { lowestRoomRate ->
                    allTravelRate.add(
                        RoomRate(
                            lowestRoomRate.defaultRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            },
                            lowestRoomRate.memberRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            }
                        )
                    )
                }
                allTravelRate
                    .find {
                        it.defaultRate?.ratePlanCode == "SRD"
                    }?.defaultRate ?: allTravelRate
                    .find {
                        it.defaultRate?.ratePlanCode == "PPC"
                    }?.defaultRate
            }
            else -> {
                val allMiles = mutableListOf<RoomRate>()
                allMiles.addAll(
                    hotel.landeVo?.map { item ->
                        RoomRate(
                            item.defaultRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            },
                            item.memberRate?.rateFields?.let {
                                RateInfoAdapter(it)
                            }
                        )
                    } ?: emptyList()
                )
                hotel.lowestRoomRate?.let { lowestRoomRate ->
                    allMiles.add(
                        RoomRate(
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
                        !RatePlanClassifier.isAggregatorRate(it.defaultRate?.ratePlanCode)
                    }
                )
            }
        }

        // This is the highest amount among every default, member and best rate, with missing
        // amounts counted as 0. For example, a default of 100, a member rate of 90 and a best rate
        // of 130 give 130. With no room rates, or with a plan whose best-rate list is empty, maxOf
        // throws NoSuchElementException.
        val margin = run {
            val allRates = hotelAvailabilityLowestLandeVo.landeVo.map { item ->
                listOf(
                    item.rateInfo?.rateDetails?.defaultRate?.amount ?: 0,
                    item.rateInfo?.rateDetails?.memberRate?.amount ?: 0
                ).max() ?: 0
            }
            hotelAvailabilityLowestLandeVo.landeVo.map { ratePlan ->
                ratePlan.rateInfo?.bestRateDetails?.let { list ->
                    list.maxOf { r ->
                        max((r.defaultRate?.amount ?: 0), (r.memberRate?.amount ?: 0))
                    }
                } ?: 0
            }.plus(allRates).maxOf { it }
        }

        // Only the presence of a plan tagged "FLASH" is reported, as the checkInTime flag.
        val checkInTime = hotelAvailabilityLowestLandeVo
            .ratePlans
            .firstOrNull { item ->
                item.ratePlanInfo?.tags?.find { it == "FLASH" } != null
            }
        val (marketPrice, currencySymbol) = selectCommonRoomRate(hotelAvailabilityLowestLandeVo)
        // LocalDate.parse expects ISO yyyy-MM-dd text and throws on any other format, failing the
        // whole call.
        return LowestRateResponse(
            startDate = LocalDate.parse(hotel.startDate),
            endDate = LocalDate.parse(hotel.endDate),
            nights = hotel.nights,
            lowestRate = commission,
            tagDetails = TagDetails(
                checkInTime = checkInTime != null,
                margin = Decimal(max(commission?.amount ?: 0, margin)),
                marketPrice = marketPrice?.let { Decimal(it) },
                currencySymbol = currencySymbol,
            )
        )
    }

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
    ): LowestLandeVoResponse {
        val response = try {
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

    suspend fun getPropertyDetails(hotelCode: String): PropertyDetailsResponse? {
        val response = try {
            apolloClient.query(
                GetPropertyDetailsPageQuery(
                    hotelCodeList = listOf(hotelCode),
                    hotelCode = hotelCode
                )
            ).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) throw MiriVexException.BadRequest()
        // first() throws NoSuchElementException on an empty summary list. A null list, or absent
        // extras content, returns null instead.
        val hotelData = response.data
            ?.fetchHotelSummary
            ?.first()
            ?: return null

        val extrasData = response.data
            ?.getHotelExtrasContent
            ?: return null

        // Transform the data into our adapter model
        return PropertyDetailsResponse(
            hotelCode = hotelData.code,
            contactPhoneNumber = hotelData.brandProduct?.primaryPhone?.fullPhoneNumber,
            checkInPolicy = CheckInPolicy(hotelData.checkInPolicy?.time, hotelData.checkInPolicy?.unrestricted),
            checkOutPolicy = CheckOutPolicy(hotelData.checkOutPolicy?.time, hotelData.checkOutPolicy?.unrestricted),
            policies = (hotelData.policies ?: emptyList()).filterNotNull(),
            amenities = hotelData.amenities?.map { item ->
                PropertyDetailsAmenity(
                    code = item.code,
                    description = item.description,
                    charge = item.charge,
                    isOperatingHourAvailable = item.location?.type?.equals("onsite", ignoreCase = true) == true,
                    operatingDaysAndHours = item.operatingDaysAndHours?.filterNotNull()?.map { hour ->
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
            coverUrl = hotelData.content.hotelSummaryContent?.let {
                CoverPhotoUrls.buildCoverPhotoUrl(HotelGalleryContentAdapter(it))
            },
            abstractLists = (extrasData.contentSections ?: emptyList())
                .filterNotNull()
                .mapNotNull { section ->
                    // Only the first content block of each section is shown
                    section.contents?.filterNotNull()?.firstOrNull()?.let { content ->
                        ExtrasContentSection(
                            title = section.title,
                            headline = content.headline,
                            description = content.description?.text,
                            items = content.items?.map { detail ->
                                ExtrasDetailItem(
                                    title = detail?.title,
                                    description = detail?.description?.text,
                                    bulletPoints = (detail?.bulletPoints ?: emptyList()).filterNotNull()
                                )
                            } ?: emptyList(),
                            images = (content.hotelExtraImages.images ?: emptyList())
                                .filterNotNull()
                                .map { ImageAdapter(it) }
                        )
                    }
                },
            descriptionHeadline = hotelData.hotelImages?.description?.headline,
            propertyDescription = PropertyDetailsDescription(
                bodyText = hotelData.hotelImages?.description?.bodyText?.text,
                additionalBodyText = hotelData.hotelImages?.description?.additionalBodyText?.text
            ),
            hotelPolicyAdapter = hotelData.title
                ?.let {
                    // Policies arrive as a JSON object of string lists
                    HotelPolicy(json.decodeFromString<Map<String, List<String>>>(it))
                } ?: HotelPolicy(),
            travelEssentials = hotelData.extra?.filterNotNull() ?: emptyList(),
            additionalInfoLabel = hotelData.additionalInfo?.label,
            additionalInfoValue = hotelData.additionalInfo?.value
        )
    }

    suspend fun getPropertyPhotoGalleryImages(hotelCode: String): PropertyPhotoGalleryResponse? {
        val response = try {
            apolloClient.query(
                GetHotelPhotoGalleryImagesQuery(
                    hotelCode = hotelCode
                )
            ).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) throw MiriVexException.BadRequest()

        // Unlike getPropertyDetails, an empty summary list returns null here instead of throwing.
        val hotelData = response.data
            ?.fetchHotelSummary
            ?.firstOrNull()
            ?: return null
        return PropertyPhotoGalleryResponse(
            hotelAddress = AddressAdapter(hotelData.address.addressFields),
            brandCode = hotelData.brandProduct.brandCode,
            productcode = hotelData.brandProduct.productCode,
            hotelContentAdapter = hotelData.hotelImages.hotelSummaryContent?.let {
                HotelGalleryContentAdapter(
                    it
                )
            },
            videos = hotelData.videos?.filterNotNull()?.map { video ->
                HotelVideo(
                    roomCodes = video.roomCodes,
                    imageUrl = video.url,
                    category = video.category,
                    videoTitle = video.title
                )
            }
        )
    }
}
