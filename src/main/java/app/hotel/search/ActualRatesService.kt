package app.hotel.search

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import app.provider.ProviderLookupApi
import decimal.Decimal
import decimal.orZero
import decimal.toDecimal
import app.hotel.graphql.RateFields
import app.hotel.graphql.TaxFeeChargeFields
import kotlinx.datetime.LocalDate
import app.hotel.lowestrate.HotelLowestRateQuery
import kotlinx.serialization.json.Json
import chi.mobile.model.Charge
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.RoomStayCharges2
import app.pricing.offer.PricingModel
import rateplan.SpecialRates
import hotel.search.SearchCriteria

/**
 * Answers hotel searches with live rates from the GraphQL backend, and uses the provider lookup to
 * resolve currency codes into currency objects.
 */
class ActualRatesService(private val apolloClient: ApolloClient, private val configsService: ProviderLookupApi) : HotelSearchSource {

    /**
     * Turns one tax or fee entry into a percentage-based DiscountItem, a FlatCharge or null.
     * Callers use mapNotNull, so a null result drops the entry silently.
     */
    private suspend fun TaxFeeChargeFields.toCharge(): Charge? {
        // An entry without a type cannot be classified, so it is skipped.
        val type = type ?: return null
        // Entries with neither a flat amount nor a percentage carry nothing to charge.
        if ((amount == null) && (percentage == null)) {
            return null
        }
        // The properties are copied into locals so the null checks below can smart-cast them.
        val amount = amount
        val percentage = percentage?.toDecimal()
        val frequency = frequency
        // A positive percentage takes precedence over a flat amount
        if (percentage != null && percentage > Decimal.zero) {
            // For example, percentage 10 with amount 25 gives a DiscountItem of 10, and the amount
            // is ignored. A percentage of zero or below falls through to the flat-charge check.
            return DiscountItem(
                percentage,
                Charge.Type.valueOf(type),
                LocalDate.parse(startDate),
                LocalDate.parse(endDate),
                Charge.Description(
                    long = description?.longText ?: "",
                    short = description?.shortText ?: ""
                )
            )
        }
        // A flat charge needs a positive amount and a frequency. For example, percentage 0 with
        // amount 0 returns null, and so does amount 25 with no frequency.
        if (amount == null || amount <= Decimal.zero || frequency == null) {
            return null
        }
        val chargeFrequency = FlatCharge.Frequency.fromLabel(frequency)
        // A null or empty currency code leaves the currency null without a lookup. Any other code
        // is resolved through configsService.
        val currency = currencyCode?.takeIf { it.isNotEmpty() }?.let { configsService.getCurrency(it) }
        return FlatCharge(
            amount,
            currency,
            chargeFrequency,
            Charge.Type.valueOf(type),
            LocalDate.parse(startDate),
            LocalDate.parse(endDate),
            Charge.Description(
                long = description?.longText ?: "",
                short = description?.shortText ?: ""
            )
        )
    }

    /**
     * Maps a rate onto stay charges for the given dates and night count. Each amount, points value
     * and savings figure is kept only when strictly positive, so an average nightly amount of 0 is
     * stored as null, not zero.
     */
    private suspend fun RateFields.toRoomStayCharges(
        startDate: LocalDate,
        endDate: LocalDate,
        nights: Int,
    ): RoomStayCharges2 =
        RoomStayCharges2(
            startDate,
            endDate,
            nights,
            ratePlanCode,
            avgNightlyBeforeTaxFees = avgNightlyAmountBeforeTaxFees?.takeIf { it > Decimal.zero },
            avgNightlyBeforeTax = avgNightlyAmount?.takeIf { it > Decimal.zero },
            avgNightlyAfterTax = avgNightlyAmountAfterTaxFees?.takeIf { it > Decimal.zero },
            totalBeforeTaxFees = amountBeforeTaxFees?.takeIf { it > Decimal.zero },
            strikeThroughAmount = strikethroughDetails?.strikethroughDetailsFields?.avgNightlyAmount?.takeIf { it > Decimal.zero },
            strikeThroughPoints = strikethroughDetails?.strikethroughDetailsFields?.avgNightlyPoints?.takeIf { it > Decimal.zero },
            avgNightlyPoints = avgNightlyPoints?.takeIf { it > Decimal.zero },
            totalBeforeTax = amount?.takeIf { it > Decimal.zero },
            totalPoints = points?.takeIf { it > Decimal.zero },
            totalAfterTax = amountAfterTaxFees?.takeIf { it > Decimal.zero },
            currency = currencyCode.takeIf { it.isNotEmpty() }?.let { configsService.getCurrency(it) },
            savings = discountPercentage?.takeIf { it > 0 },
            taxes = taxes?.let {
                // The tax total is kept as given. A missing breakdown, or a JSON null, becomes an
                // empty map.
                ItemizedTaxFeeAmount2(
                    it.itemizedTaxFeeAmountFields.total,
                    // The breakdown arrives as a JSON object of names to amounts
                    it.itemizedTaxFeeAmountFields.itemizedValues?.let { breakdown ->
                        Json.decodeFromString<Map<String, Decimal>?>(breakdown)
                    } ?: emptyMap()
                )
            },
            fees = fees?.let {
                // Fees are parsed the same way as taxes: the total is kept and the breakdown is
                // decoded from JSON.
                ItemizedTaxFeeAmount2(
                    it.itemizedTaxFeeAmountFields.total,
                    it.itemizedTaxFeeAmountFields.itemizedValues?.let { breakdown ->
                        Json.decodeFromString<Map<String, Decimal>?>(breakdown)
                    } ?: emptyMap()
                )
            },
            ratePlanCategories = ratePlanCategories.orEmpty().filterNotNull().toSet()
        )

    /**
     * Returns one Triple per non-null hotel summary: the hotel code, the headline average nightly
     * amount, and a pricing model that may be null.
     */
    override suspend fun searchHotels(
        hotelIds: List<String>,
        searchCriteria: SearchCriteria
    ): List<Triple<String, Decimal, PricingModel?>> {
        // Optional.presentIfNotNull sends the client file, coupon and offer codes only when the
        // criteria hold them. Absent values are left out of the request.
        val data = try {
            apolloClient
                .query(
                    HotelLowestRateQuery(
                        hotelIds,
                        1,
                        0,
                        1,
                        searchCriteria.checkInDate.toString(),
                        searchCriteria.checkOutDate.toString(),
                        ratePlanCodes = Optional.present(searchCriteria.ratePlanCodes.toList()),
                        ratePlanCategories = Optional.present(searchCriteria.ratePlanCategories.toList()),
                        clientFileId = Optional.presentIfNotNull(searchCriteria.clientFileId),
                        searchPlaceDetails = Optional.absent(),
                        couponCode = Optional.presentIfNotNull(searchCriteria.offerDetails?.couponCode),
                        offerCode = Optional.presentIfNotNull(searchCriteria.offerDetails?.offerCode)
                    )
                ).execute()
        } catch (ex: ApolloException) {
            // Failures of the Apollo call itself reach callers as IllegalStateException, not as an
            // empty list.
            throw IllegalStateException()
        }
        // Any GraphQL error in the response discards whatever data came with it, and no hotels are
        // returned.
        if (data.hasErrors()) {
            return emptyList()
        }
        return data
            .data
            ?.getHotelAvailabilityLowestRate
            .orEmpty()
            .filterNotNull()
            .map { hotelSummaryFields ->
                val hotelCode = hotelSummaryFields.hotelCode
                // The member rate is preferred over the default rate. For example, member 120 and
                // default 150 gives 120. If neither rate exists the amount is zero, and the hotel
                // is still listed.
                val amount = (hotelSummaryFields.lowestRate?.memberRate?.rateFields
                    ?: hotelSummaryFields.lowestRate?.defaultRate?.rateFields)?.avgNightlyAmount.orZero()
                // The special-rate branch is chosen only when SpecialRates.isRequested accepts the
                // requested rate plan codes.
                val pricingModel = if (SpecialRates.isRequested(searchCriteria.ratePlanCodes)) {
                    // Special rate searches price the PPC and SRD rate plans side by side
                    val ppcRateFields = hotelSummaryFields.requestedRates
                        ?.filterNotNull()
                        ?.firstOrNull { it.defaultRate?.rateFields?.ratePlanCode == "PPC" }
                        ?.defaultRate
                        ?.rateFields
                    // This takes the first requested rate whose default rate has code "SRD". It is
                    // null if there is none. Either side may be null, and both go to
                    // createFromSrdAndPpc as they are.
                    val srdRateFields = hotelSummaryFields.requestedRates
                        ?.filterNotNull()
                        ?.firstOrNull { it.defaultRate?.rateFields?.ratePlanCode == "SRD" }
                        ?.defaultRate
                        ?.rateFields
                    val code = hotelSummaryFields.hotelCode
                    // Stay dates come from the hotel summary's own date strings, not from the
                    // search criteria.
                    val srdCharges = srdRateFields?.toRoomStayCharges(
                        LocalDate.parse(hotelSummaryFields.startDate),
                        LocalDate.parse(hotelSummaryFields.endDate),
                        hotelSummaryFields.nights
                    )
                    val ppcCharges = ppcRateFields?.toRoomStayCharges(
                        LocalDate.parse(hotelSummaryFields.startDate),
                        LocalDate.parse(hotelSummaryFields.endDate),
                        hotelSummaryFields.nights
                    )
                    // Fees that toCharge rejects are dropped. A missing fee list becomes empty.
                    val charges = hotelSummaryFields.fees
                        ?.filterNotNull()
                        ?.mapNotNull { it.taxFeeChargeFields.toCharge() }
                        ?: emptyList()
                    PricingModel.createFromSrdAndPpc(code, srdCharges, ppcCharges, charges)
                } else {
                    // This uses the same member-over-default choice as the headline amount.
                    val rateFields = hotelSummaryFields.lowestRate?.memberRate?.rateFields
                        ?: hotelSummaryFields.lowestRate?.defaultRate?.rateFields
                    // A rate whose amount is zero or missing counts as unpriced. For example,
                    // amount 0 with avgNightlyAmount 90 yields a pricing model of null, while the
                    // Triple still carries 90.
                    val pricedRateFields = rateFields?.takeIf { it.amount.orZero() > Decimal.zero }
                    if (pricedRateFields != null) {
                        val code = hotelSummaryFields.hotelCode
                        val roomStayCharges = pricedRateFields.toRoomStayCharges(
                            LocalDate.parse(hotelSummaryFields.startDate),
                            LocalDate.parse(hotelSummaryFields.endDate),
                            hotelSummaryFields.nights
                        )
                        val charges = hotelSummaryFields.fees
                            ?.filterNotNull()
                            ?.mapNotNull { it.taxFeeChargeFields.toCharge() }
                            ?: emptyList()
                        PricingModel.create(code, roomStayCharges, charges)
                    } else {
                        null
                    }
                }
                // The headline amount and the pricing model are worked out separately, so the
                // amount can be non-zero even when the pricing model is null.
                Triple(hotelCode, amount, pricingModel)
            }
    }
}
