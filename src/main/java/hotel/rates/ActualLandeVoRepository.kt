/*
 * Queries the room-rate GraphQL endpoint for a single room at one hotel and turns the answer into
 * a LandeVoResponse. getLandeVo runs the query, stops early with an empty map when the response
 * reports errors, and converts the hotel-wide fees and taxes once with toCharge. For each rate
 * entry it then builds a default-rate side and a member-rate side, using toRoomStayCharges and
 * extraBedDetails, and puts them into the map under the entry key. The reward-night flag comes
 * from a JSON config that readCachedConfig reads from Firebase and checks against the hotel code
 * and brand code.
 */
package hotel.rates

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import app.provider.ProviderLookupApi
import app.firebase.Firebase
import app.rewards2.RewardNightAlertData
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.parse
import kotlinx.datetime.TimeZone
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.time.Duration
import kotlin.time.Instant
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
import hotel.roomrate.RoomRateInfo2
import hotel.roomrate.RoomRateInfoPair
import app.hotel.graphql.HotelRoomRateFields
import app.hotel.graphql.RoomComplementRuleFields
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
        /**
         * Only readCachedConfig uses this instance. Its lenient, unknown-key-tolerant settings let
         * the stored config carry fields that RewardNightAlertData does not declare. The itemized
         * tax and fee maps are decoded with the default Json instead.
         */
        private val json: Json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }
    }

    /**
     * An empty string from Firebase becomes null, so no decode is attempted and the reward-night
     * flag ends up false. A non-empty string that does not decode throws out of getLandeVo,
     * because the call is not wrapped in a try.
     */
    private fun readCachedConfig(): RewardNightAlertData? =
        firebase.getRewardNightAlertData().ifEmpty { null }?.let {
            json.decodeFromString<RewardNightAlertData>(it)
        }

    /**
     * A percentage that converts to a value above zero takes precedence, giving a DiscountItem
     * even when an amount is also set. Otherwise a positive amount with a frequency gives a
     * FlatCharge, and anything else returns null, which the mapNotNull calls in getLandeVo drop.
     * For example, percentage "0" with amount 25 and a frequency yields a FlatCharge of 25. The
     * start and end dates must be ISO dates or parsing throws.
     */
    private suspend fun toCharge(item: TaxFeeChargeFields): Charge? {
        when {
            item.percentage != null && Decimal(item.percentage!!) > Decimal.zero -> {
                return DiscountItem(
                    percentage = Decimal(item.percentage!!),
                    type = Charge.Type.find(item.type),
                    startDate = LocalDate.parse(item.startDate),
                    endDate = LocalDate.parse(item.endDate),
                    description = Charge.Description(
                        short = item.description?.shortText.orEmpty(),
                        long = item.description?.longText.orEmpty()
                    )
                )
            }

            // A positive amount without a frequency is dropped, since the frequency label is
            // needed for FlatCharge.Frequency.fromLabel. A null or empty currency code leaves the
            // currency null and skips the lookup.
            item.amount != null && item.amount!! > Decimal.zero && item.frequency != null -> {
                return FlatCharge(
                    amount = item.amount!!,
                    frequency = FlatCharge.Frequency.fromLabel(item.frequency),
                    currency = item.currencyCode
                        ?.takeIf(String::isNotEmpty)
                        ?.let { configsService.getCurrency(it) },
                    type = Charge.Type.find(item.type),
                    startDate = LocalDate.parse(item.startDate),
                    endDate = LocalDate.parse(item.endDate),
                    description = Charge.Description(
                        short = item.description?.shortText.orEmpty(),
                        long = item.description?.longText.orEmpty()
                    )
                )
            }

            else -> return null
        }
    }

    /**
     * The result is null unless the room allows extra beds and at least one complement rule
     * exists. Each slot is filled only when its quantity is above zero. For example, an extra-bed
     * quantity of 2 and a rollaway quantity of 0 give ExtraBedDetails(item of 2 with its price,
     * null). When both quantities are zero the result is an ExtraBedDetails holding two nulls, not
     * null.
     */
    private fun extraBedDetails(
        extraBedsAllowed: Boolean,
        extraBed: RoomComplementRuleFields?,
        rollawayBed: RoomComplementRuleFields?
    ): ExtraBedDetails? = if (extraBedsAllowed && (extraBed != null || rollawayBed != null)) {
        // A missing rule counts as zero available, which leaves that slot empty.
        val extraBedCount = extraBed?.totalAvailableQuantity ?: 0
        val rollawayBedCount = rollawayBed?.totalAvailableQuantity ?: 0
        ExtraBedDetails(
            if (extraBedCount > 0) ExtraBedDetailItem(extraBedCount, extraBed?.amountBeforeTaxFees) else null,
            if (rollawayBedCount > 0) ExtraBedDetailItem(rollawayBedCount, rollawayBed?.amountBeforeTaxFees) else null
        )
    } else {
        null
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
        avgNightlyBeforeTaxFees = avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.zero },
        avgNightlyBeforeTax = avgNightlyAmount?.takeIf { it > Decimal.zero },
        avgNightlyAfterTax = avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.zero },
        totalBeforeTaxFees = amountBeforeTaxFees?.takeIf { it > Decimal.zero },
        strikeThroughAmount = strikethroughDetails?.amount?.takeIf { it > Decimal.zero },
        strikeThroughPoints = strikethroughDetails?.points?.takeIf { it > Decimal.zero },
        totalBeforeTax = amount?.takeIf { it > Decimal.zero },
        totalAfterTax = amountAfterTaxFees?.takeIf { it > Decimal.zero },
        totalPoints = points?.takeIf { it > Decimal.zero },
        avgNightlyPoints = avgNightlyPoints?.takeIf { it > Decimal.zero },
        currency = currencyCode.takeIf(String::isNotEmpty)?.let { configsService.getCurrency(it) },
        savings = discountPercentage?.takeIf { it > 0 },
        taxes = taxes?.itemizedTaxFeeAmountFields?.let { fields ->
            ItemizedTaxFeeAmount(
                fields.total,
                fields.itemizedValues?.let { Json.decodeFromString<Map<String, Decimal>?>(it) } ?: emptyMap()
            )
        },
        fees = fees?.itemizedTaxFeeAmountFields?.let { fields ->
            ItemizedTaxFeeAmount(
                fields.total,
                fields.itemizedValues?.let { Json.decodeFromString<Map<String, Decimal>?>(it) } ?: emptyMap()
            )
        }
    )

    /**
     * Only roomCode goes into roomCodes. The rate plan codes and categories are always sent, even
     * when empty, while clientFileId, offerCode and couponCode are left absent from the query when
     * null.
     */
    override suspend fun getLandeVo(
        roomCode: String,
        hotelCode: String,
        adults: Int,
        minors: Int,
        rooms: Int,
        checkInDate: LocalDate,
        checkOutDate: LocalDate,
        ratePlanCodes: List<String>,
        ratePlanCategories: List<String>,
        clientFileId: String?,
        ageOfMinors: List<Int>,
        offerCode: String?,
        couponCode: String?
    ): LandeVoResponse {
        val response = try {
            // The dates are sent as ISO strings from LocalDate.toString, for example 2 digits each
            // for month and day.
            apolloClient.query(
                query = LandeVoQuery(
                    hotelCode = hotelCode,
                    adults = adults,
                    minors = minors,
                    rooms = rooms,
                    checkInDate = checkInDate.toString(),
                    checkOutDate = checkOutDate.toString(),
                    clientFileId = Optional.presentIfNotNull(clientFileId),
                    ratePlanCodes = Optional.present(ratePlanCodes),
                    ratePlanCategories = Optional.present(ratePlanCategories),
                    roomCodes = listOf(roomCode),
                    offerCode = Optional.presentIfNotNull(offerCode),
                    couponCode = Optional.presentIfNotNull(couponCode)
                )
            )
                .execute()
        } catch (error: ApolloException) {
            // Transport and parsing failures reach callers as IllegalStateException with the
            // ApolloException as cause. Errors reported inside a GraphQL response do not throw and
            // are handled just below.
            throw IllegalStateException(error)
        }

        // Any reported error discards the whole response, even if partial data came back, so the
        // config read and the flag computations are skipped.
        if (response.hasErrors()) {
            return LandeVoResponse(roomRateInfoPairs = emptyMap())
        }

        // Only the first hotel summary is used, both for the direct-bill flag and for the brand
        // code.
        val hotelSummary = response.data?.fetchHotelSummary?.firstOrNull()

        // The config is read before the map is built, so it is read even when availability turns
        // out to be missing.
        val cachedConfig = readCachedConfig()

        val rateMap = buildMap<String, RoomRateInfoPair> {
            // The time zone is null when the summary carries no location. An unknown zone id makes
            // TimeZone.of throw.
            val timeZone = response.data?.fetchHotelSummary?.firstOrNull()?.timeZoneInfo?.location?.let { TimeZone.of(it) }
            // Without availability data the map stays empty, but both flags are still computed
            // afterwards.
            val availability = response.data?.getHotelAvailabilityLandeVo ?: return@buildMap

            // Fees and taxes are built once here, and the same lists are attached to every
            // RoomRateInfo2 in the map.
            val fees = availability.fees?.mapNotNull { toCharge(it.taxFeeChargeFields) }.orEmpty()
            val taxes = availability.taxes?.mapNotNull { toCharge(it.taxFeeChargeFields) }.orEmpty()

            // The flag comes from the room entry whose key equals roomCode. A missing entry or a
            // null flag gives false, which makes extraBedDetails null for every rate.
            val extraBedsAllowed = availability.rooms
                .firstOrNull { it.key == roomCode }
                ?.value?.extraBed ?: false

            // Null entries are skipped, and map is used only for its put side effect. A key that
            // appears in several groups keeps the pair from the last group iterated.
            for (rateGroup in availability.landeVo) {
                rateGroup.value?.filterNotNull()?.map { entry ->
                    val rateOptions = entry.value

                    // If neither the default plan code nor the member plan code matches a rate
                    // plan key, this side is null while the member side may still be built.
                    val standardInfo = rateOptions?.defaultRate?.let { standardRate ->
                        val fields = standardRate.hotelRoomRateFields
                        // Falls back to the rate plan of the alternate rate.
                        val details = availability.ratePlans
                            .firstOrNull { it.key == fields.ratePlanCode }?.value
                            ?: availability.ratePlans
                                .firstOrNull {
                                    it.key == rateOptions.memberRate?.hotelRoomRateFields?.ratePlanCode
                                }?.value
                            ?: return@let null
                        // The crib complement fills the extra-bed slot of ExtraBedDetails, and the
                        // rollaway complement fills the second slot.
                        val extraBed = fields.cribComplement?.roomComplementRuleFields
                        val rollawayBed = fields.rollAwayComplement?.roomComplementRuleFields
                        // A null name, title or subtitle becomes an empty string, and null
                        // categories become an empty list.
                        val ratePlanDetail = RatePlanDetail(
                            details.code,
                            details.name.orEmpty(),
                            details.title.orEmpty(),
                            details.subTitle.orEmpty(),
                            details.shortDescription,
                            details.longDescription,
                            details.ratePlanCategories.orEmpty(),
                            details.bookingWindows?.mapNotNull { period ->
                                val start = period.startDate
                                // The duration is an ISO-8601 string. For example, "P2D" makes the
                                // window end 48 hours after its start.
                                val duration = period.duration
                                if (start != null && duration != null) {
                                    // The start must carry a UTC offset, otherwise parsing throws.
                                    val from = Instant.parse(start, DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET)
                                    DateSpan(from, from.plus(Duration.parse(duration)))
                                } else {
                                    // A window missing either its start or its duration is
                                    // dropped, not failed.
                                    null
                                }
                            }.orEmpty()
                        )
                        // The remaining room count is passed through unchanged, null included.
                        val remainingRooms = fields.totalAvailableRooms
                        // The stay dates and the number of nights come from the availability
                        // block, so both sides of a pair share them.
                        val roomStayCharges = fields.toRoomStayCharges(
                            LocalDate.parse(availability.startDate),
                            LocalDate.parse(availability.endDate),
                            availability.nights
                        )
                        // Free cancellation defaults to false when no policy is present. The
                        // deadline is parsed as a kotlinx.datetime Instant, which is a different
                        // type from the kotlin.time Instant used for booking windows, and is
                        // paired with the hotel time zone.
                        val cancellationPolicy = CancellationPolicy(
                            fields.cancellationPolicy?.freeCancellation ?: false,
                            fields.cancellationPolicy?.cancellationDeadline?.let { kotlinx.datetime.Instant.parse(it) },
                            timeZone,
                            fields.cancellationPolicy?.shortDescription,
                            fields.cancellationPolicy?.longDescription
                        )
                        // The flag is evaluated per rate, but extraBedsAllowed is the same for
                        // every rate of this room.
                        val extraBedDetails = extraBedDetails(extraBedsAllowed, extraBed, rollawayBed)
                        RoomRateInfo2(
                            ratePlanDetail,
                            roomStayCharges,
                            fees = fees,
                            taxes = taxes,
                            cancellationPolicy = cancellationPolicy,
                            totalRoomsAvailability = remainingRooms,
                            extraBedDetails = extraBedDetails
                        )
                    }

                    // This mirrors the default side with the two rates swapped, and is built
                    // independently of it, so a pair can have either side null.
                    val alternateInfo = rateOptions?.memberRate?.let { alternateRate ->
                        val fields = alternateRate.hotelRoomRateFields
                        // Falls back to the rate plan of the standard rate.
                        val details = availability.ratePlans
                            .firstOrNull { it.key == fields.ratePlanCode }?.value
                            ?: availability.ratePlans
                                .firstOrNull {
                                    it.key == rateOptions.defaultRate?.hotelRoomRateFields?.ratePlanCode
                                }?.value
                            ?: return@let null
                        val extraBed = fields.cribComplement?.roomComplementRuleFields
                        val rollawayBed = fields.rollAwayComplement?.roomComplementRuleFields
                        val ratePlanDetail = RatePlanDetail(
                            details.code,
                            details.name.orEmpty(),
                            details.title.orEmpty(),
                            details.subTitle.orEmpty(),
                            details.shortDescription,
                            details.longDescription,
                            details.ratePlanCategories.orEmpty(),
                            details.bookingWindows?.mapNotNull { period ->
                                val start = period.startDate
                                val duration = period.duration
                                if (start != null && duration != null) {
                                    val from = Instant.parse(start, DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET)
                                    DateSpan(from, from.plus(Duration.parse(duration)))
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
                        val remainingRooms = fields.totalAvailableRooms
                        val cancellationPolicy = CancellationPolicy(
                            fields.cancellationPolicy?.freeCancellation ?: false,
                            fields.cancellationPolicy?.cancellationDeadline?.let { kotlinx.datetime.Instant.parse(it) },
                            timeZone,
                            fields.cancellationPolicy?.shortDescription,
                            fields.cancellationPolicy?.longDescription
                        )
                        val extraBedDetails = extraBedDetails(extraBedsAllowed, extraBed, rollawayBed)
                        RoomRateInfo2(
                            ratePlanDetail,
                            roomStayCharges,
                            fees = fees,
                            taxes = taxes,
                            cancellationPolicy = cancellationPolicy,
                            totalRoomsAvailability = remainingRooms,
                            extraBedDetails = extraBedDetails
                        )
                    }

                    // An entry whose value is null still gets a pair, with both sides null.
                    put(entry.key, RoomRateInfoPair(standardInfo, alternateInfo))
                }
            }
        }

        // The flag is false when there is no summary or no participant details.
        val settingsEnabled = hotelSummary?.participantDetails?.directBillParticipant ?: false

        // True when the hotel code is listed in the config or the summary's brand code is listed.
        // Without a config the flag is false.
        val rewardNightAlert = if (cachedConfig != null) {
            cachedConfig.hotelCodes.contains(hotelCode) ||
                cachedConfig.brands.contains(hotelSummary?.brandProduct?.brandCode)
        } else {
            false
        }

        // The rate map may be empty here even though the response had no errors, for example when
        // availability was missing.
        return LandeVoResponse(rateMap, settingsEnabled, rewardNightAlert)
    }
}
