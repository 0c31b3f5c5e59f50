package hotel.rates

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import app.provider.ProviderLookupApi
import du.Firebase
import app.rewards2.RewardNightAlertData
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import chi.mobile.model.Charge
import chi.mobile.model.DateSpan
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import chi.mobile.model.ItemizedTaxFeeAmount
import chi.mobile.model.RoomStayCharges
import hotel.roomrate.CancellationPolicy
import hotel.roomrate.ExtraBedDetailItem
import hotel.roomrate.ExtraBedDetails
import hotel.roomrate.RatePlanDetail
import hotel.roomrate.RoomRateInfo
import hotel.roomrate.RoomRateInfoPair
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.TaxFeeChargeFields
import app.hotel.roomrate.LandeVoQuery
import decimal.Decimal

/**
 * Fetches the rates of [roomCode] at a hotel from the GraphQL API and maps them to the
 * domain model, keyed by the rate entry key.
 */
class ActualLandeVoRepository(
    private val apolloClient: ApolloClient,
    private val configsService: ProviderLookupApi,
    private val firebase: Firebase
) : LandeVoApi {
    companion object {
        private val json: Json = Json {
            f(true)
            g(true)
        }
    }

    /**
     * An empty stored config is treated as absent without decoding. Malformed JSON makes
     * decodeFromString throw.
     */
    private fun readCachedConfig(): RewardNightAlertData? =
        firebase.rewardNightAlertConfig.ifEmpty { null }?.let {
            json.decodeFromString<RewardNightAlertData>(it)
        }

    private suspend fun toCharge(item: TaxFeeChargeFields): Charge? {
        when {
            // A positive percentage takes precedence, so an item carrying both a percentage and an
            // amount becomes a DiscountItem. A zero or negative percentage falls through to the
            // flat-charge check.
            item.percentage != null && Decimal(item.percentage!!) > Decimal.zero -> {
                return DiscountItem(
                    percentage = Decimal(item.percentage!!),
                    type = Charge.Type.of(rawValue = item.type),
                    startDate = LocalDate.parse(item.startDate),
                    endDate = LocalDate.parse(item.endDate),
                    description = Charge.Description(
                        shortDesc = item.detail?.shortText.orEmpty(),
                        longDesc = item.detail?.longText.orEmpty()
                    )
                )
            }

            // A flat charge needs a positive amount and a frequency. Anything else returns null,
            // and the callers drop it via mapNotNull. A malformed start or end date makes
            // LocalDate.parse throw.
            item.amount != null && item.amount!! > Decimal.zero && item.frequency != null -> {
                return FlatCharge(
                    amount = item.amount!!,
                    frequency = FlatCharge.Frequency.of(item.frequency),
                    currency = item.currencyCode
                        ?.takeIf(String::isNotEmpty)
                        ?.let { configsService.getCurrencyByCode(it) },
                    type = Charge.Type.of(rawValue = item.type),
                    startDate = LocalDate.parse(item.startDate),
                    endDate = LocalDate.parse(item.endDate),
                    description = Charge.Description(
                        shortDesc = item.detail?.shortText.orEmpty(),
                        longDesc = item.detail?.longText.orEmpty()
                    )
                )
            }

            else -> return null
        }
    }

    // Amounts that are not positive are dropped (passed as null).
    private suspend fun HotelRoomRateFields.toRoomStayCharges(
        startDate: LocalDate,
        endDate: LocalDate,
        nights: Int
    ): RoomStayCharges = RoomStayCharges(
        startDate,
        endDate,
        nights,
        ratePlanCode,
        avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.zero },
        avgNightlyAmount?.takeIf { it > Decimal.zero },
        avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.zero },
        amountBeforeTaxFees?.takeIf { it > Decimal.zero },
        strikethroughDetails?.amount?.takeIf { it > Decimal.zero },
        strikethroughDetails?.points?.takeIf { it > Decimal.zero },
        amount?.takeIf { it > Decimal.zero },
        amountAfterTaxFees?.takeIf { it > Decimal.zero },
        points?.takeIf { it > Decimal.zero },
        avgNightlyPoints?.takeIf { it > Decimal.zero },
        currencyCode.takeIf(String::isNotEmpty)?.let { configsService.getCurrencyByCode(it) },
        discountPercentage?.takeIf { it > 0 },
        itemizedTaxes?.itemizedTaxFeeAmountFields?.let { fields ->
            ItemizedTaxFeeAmount(
                fields.total,
                fields.breakdown?.let { Json.decodeFromString<Map<String, Decimal>?>(it) } ?: emptyMap()
            )
        },
        itemizedFees?.itemizedTaxFeeAmountFields?.let { fields ->
            ItemizedTaxFeeAmount(
                fields.total,
                fields.breakdown?.let { Json.decodeFromString<Map<String, Decimal>?>(it) } ?: emptyMap()
            )
        }
    )

    /**
     * Queries rates for a single room code and returns them keyed by entry key, together with the
     * hotel's settings flag and whether the reward-night alert applies.
     */
    override suspend fun fetchLandeVo(
        roomCode: String,
        hotelCode: String,
        adults: Int,
        minors: Int,
        rooms: Int,
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        ratePlanCodes: List<String>,
        ratePlanCategories: List<String>,
        clientFileId: String,
        ageOfMinors: List<Int>,
        offerCode: String?,
        couponCode: String?
    ): LandeVoResponse {
        val response = try {
            apolloClient.query(
                query = LandeVoQuery(
                    hotelCode = hotelCode,
                    numbAdults = adults,
                    numbChildren = minors,
                    numbRooms = rooms,
                    checkInDate = checkInDate.toString(),
                    checkOutDate = checkOutDate.toString(),
                    clientFileId = Optional.presentIfNotNull(clientFileId),
                    ratePlanCodes = Optional.present(ratePlanCodes),
                    ratePlanCategories = Optional.present(ratePlanCategories),
                    roomCode = listOf(roomCode),
                    offerCode = Optional.presentIfNotNull(offerCode),
                    couponCode = Optional.presentIfNotNull(couponCode)
                )
            )
                .execute()
        } catch (error: ApolloException) {
            // Transport and parsing failures reach the caller as an exception, while GraphQL
            // errors in a received response produce an empty rate map instead.
            throw IllegalStateException(error)
        }

        // Any reported error discards the whole response, even if partial data came back.
        if (response.hasErrors()) {
            return LandeVoResponse(rateMap = emptyMap())
        }

        // Only the first summary is used, since the query is for a single hotel code.
        val hotelSummary = response.data?.hotelSummaries?.firstOrNull()

        val cachedConfig = readCachedConfig()

        val rateMap = buildMap<String, RoomRateInfoPair> {
            val timeZone = response.data?.hotelSummaries?.firstOrNull()?.timeZone?.zoneId?.let { TimeZone.of(it) }
            // With no availability the rate map stays empty, but the settings flag and the
            // reward-night alert are still computed from the hotel summary.
            val availability = response.data?.availability ?: return@buildMap

            // Fees and taxes are hotel-level, so the same lists are attached to every RoomRateInfo
            // built below.
            val fees = availability.fees?.mapNotNull { toCharge(it.taxFeeChargeFields) }.orEmpty()
            val taxes = availability.taxes?.mapNotNull { toCharge(it.taxFeeChargeFields) }.orEmpty()

            // Extra beds count as allowed only if the requested room is listed and says so. A
            // missing room or feature gives false.
            val extraBedsAllowed = availability.rooms
                .firstOrNull { it.roomCode == roomCode }
                ?.features?.allowsExtraBeds ?: false

            for (rateGroup in availability.rates) {
                // The result of map is unused. Each entry is stored by the put at the end, so a
                // later entry with a repeated key replaces an earlier one.
                rateGroup.entries?.filterNotNull()?.map { entry ->
                    val rateOptions = entry.rateOptions

                    // Null when neither this rate's plan code nor the alternate's matches a rate
                    // plan, so the pair's standard side is then empty.
                    val standardInfo = rateOptions?.standardRate?.let { standardRate ->
                        val fields = standardRate.hotelRoomRateFields
                        // Falls back to the rate plan of the alternate rate.
                        val details = availability.ratePlans
                            .firstOrNull { it.ratePlanCode == fields.ratePlanCode }?.details
                            ?: availability.ratePlans
                                .firstOrNull {
                                    it.ratePlanCode == rateOptions.alternateRate?.hotelRoomRateFields?.ratePlanCode
                                }?.details
                            ?: return@let null
                        val extraBed = fields.extraBed?.extraBedFields
                        val rollawayBed = fields.rollawayBed?.extraBedFields
                        val ratePlanDetail = RatePlanDetail(
                            details.code,
                            details.name.orEmpty(),
                            details.shortDescription.orEmpty(),
                            details.longDescription.orEmpty(),
                            details.type,
                            details.category,
                            details.amenities.orEmpty(),
                            details.periods?.mapNotNull { period ->
                                val start = period.start
                                val duration = period.duration
                                // A period lacking either start or duration is skipped rather than
                                // failing the whole rate.
                                if (start != null && duration != null) {
                                    val from = gl0.k_2.a(nk0.j_2.c, start, ta.h_2.q())
                                    DateSpan(from, from.r(nk0.c_2.b.f(duration)))
                                } else {
                                    null
                                }
                            }.orEmpty()
                        )
                        val remainingRooms = fields.remainingRooms
                        // Dates and nights come from the availability block, not from the
                        // requested check-in and check-out, and they are shared by every rate.
                        val roomStayCharges = fields.toRoomStayCharges(
                            LocalDate.parse(availability.startDate),
                            LocalDate.parse(availability.endDate),
                            availability.nights
                        )
                        // A missing policy yields a non-refundable policy with no deadline. The
                        // hotel time zone is null when the summary has no zone id.
                        val cancellationPolicy = CancellationPolicy(
                            fields.cancellationPolicy?.refundable ?: false,
                            fields.cancellationPolicy?.deadline?.let { gl0.s_2.b(it) },
                            timeZone,
                            fields.cancellationPolicy?.title,
                            fields.cancellationPolicy?.description
                        )
                        // Bed details are only built when the room allows extra beds and at least
                        // one bed kind is present. A kind with a count of zero or none is left
                        // null. For example, extra bed count 2 and rollaway count 0 give
                        // ExtraBedDetails(ExtraBedDetailItem(2, amount), null).
                        val extraBedDetails = if (extraBedsAllowed && (extraBed != null || rollawayBed != null)) {
                            val extraBedCount = extraBed?.count ?: 0
                            val rollawayBedCount = rollawayBed?.count ?: 0
                            ExtraBedDetails(
                                if (extraBedCount > 0) ExtraBedDetailItem(extraBedCount, extraBed?.amount) else null,
                                if (rollawayBedCount > 0) {
                                    ExtraBedDetailItem(rollawayBedCount, rollawayBed?.amount)
                                } else {
                                    null
                                }
                            )
                        } else {
                            null
                        }
                        RoomRateInfo(
                            ratePlanDetail,
                            roomStayCharges,
                            fees,
                            taxes,
                            cancellationPolicy,
                            remainingRooms,
                            extraBedDetails
                        )
                    }

                    // Null when neither this rate's plan code nor the standard's matches a rate
                    // plan.
                    val alternateInfo = rateOptions?.alternateRate?.let { alternateRate ->
                        val fields = alternateRate.hotelRoomRateFields
                        // Falls back to the rate plan of the standard rate.
                        val details = availability.ratePlans
                            .firstOrNull { it.ratePlanCode == fields.ratePlanCode }?.details
                            ?: availability.ratePlans
                                .firstOrNull {
                                    it.ratePlanCode == rateOptions.standardRate?.hotelRoomRateFields?.ratePlanCode
                                }?.details
                            ?: return@let null
                        val extraBed = fields.extraBed?.extraBedFields
                        val rollawayBed = fields.rollawayBed?.extraBedFields
                        val ratePlanDetail = RatePlanDetail(
                            details.code,
                            details.name.orEmpty(),
                            details.shortDescription.orEmpty(),
                            details.longDescription.orEmpty(),
                            details.type,
                            details.category,
                            details.amenities.orEmpty(),
                            details.periods?.mapNotNull { period ->
                                val start = period.start
                                val duration = period.duration
                                if (start != null && duration != null) {
                                    val from = gl0.k_2.a(nk0.j_2.c, start, ta.h_2.q())
                                    DateSpan(from, from.r(nk0.c_2.b.f(duration)))
                                } else {
                                    null
                                }
                            }.orEmpty()
                        )
                        val roomStayCharges = fields.toRoomStayCharges(
                            LocalDate.parse(availability.startDate),
                            LocalDate.parse(availability.endDate),
                            availability.nights
                        )
                        val remainingRooms = fields.remainingRooms
                        val cancellationPolicy = CancellationPolicy(
                            fields.cancellationPolicy?.refundable ?: false,
                            fields.cancellationPolicy?.deadline?.let { gl0.s_2.b(it) },
                            timeZone,
                            fields.cancellationPolicy?.title,
                            fields.cancellationPolicy?.description
                        )
                        // For the alternate rate, bed details are always built, regardless of
                        // extraBedsAllowed. A missing count gives a default ExtraBedDetailItem,
                        // and no amount is carried.
                        val extraBedDetails = ExtraBedDetails(
                            if (extraBed != null && extraBed.count != null) {
                                ExtraBedDetailItem(extraBed.count ?: 0)
                            } else {
                                ExtraBedDetailItem()
                            },
                            if (rollawayBed != null && rollawayBed.count != null) {
                                ExtraBedDetailItem(rollawayBed.count ?: 0)
                            } else {
                                ExtraBedDetailItem()
                            }
                        )
                        RoomRateInfo(
                            ratePlanDetail,
                            roomStayCharges,
                            fees,
                            taxes,
                            cancellationPolicy,
                            remainingRooms,
                            extraBedDetails
                        )
                    }

                    // Both sides of the pair can be null when no rate plan matched. The entry is
                    // still stored.
                    put(entry.key, RoomRateInfoPair(standardInfo, alternateInfo))
                }
            }
        }

        // False when the summary or its settings are absent.
        val settingsEnabled = hotelSummary?.settings?.enabled ?: false

        // The alert applies when the hotel code or the hotel's brand code is listed in the stored
        // config. Without a config it is always false.
        val rewardNightAlert = if (cachedConfig != null) {
            cachedConfig.hotelCodes.contains(hotelCode) ||
                cachedConfig.brandCodes.contains(hotelSummary?.brand?.code)
        } else {
            false
        }

        return LandeVoResponse(rateMap, settingsEnabled, rewardNightAlert)
    }
}
