/*
 * Presents a HotelRoomRateFields value as a RateBreakdown. Scalar overrides read the wrapped
 * fields on every call. Nested structures are converted at most once per instance through lazy
 * holders: nightly rates, child age tiers, crib and roll-away rules, cancellation policy, taxes,
 * fees and strikethrough details. Most of these conversions turn a missing source into null or an
 * empty list. The itemized tax and fee amounts are decoded from JSON text.
 */
package app.rates4

import app.hotel.graphql.HotelRoomRateFields
import app.hotel.mapping.toConfig
import chi.mobile.model.ItemizedTaxFeeAmount
import chi.mobile.model.StrikethroughDetails
import app.rates2.CancellationPolicy
import app.rates2.ChildTierPrices
import app.rates2.RateBreakdown
import app.rates2.RoomNightlyRates
import decimal.Decimal
import hotel.domain.AvailabilityStatus
import kotlinx.serialization.json.Json

/**
 * As a data class, equals, hashCode and toString use only roomRateFields, and the lazy holders
 * declared in the body take no part.
 */
data class RoomRateAdapter(private val roomRateFields: HotelRoomRateFields): RateBreakdown {
    /**
     * These single-field overrides have no backing field, so each read goes straight to
     * roomRateFields and nothing is cached.
     */
    override val currencyCode get() = roomRateFields.ratePlanCode
    override val description get() = roomRateFields.roomCode
    override val averageAmount get() = roomRateFields.avgNightlyAmountAfterTaxFees
    override val averageTax get() = roomRateFields.amountAfterTaxFees
    override val discountAmount get() = roomRateFields.points
    override val pointsAmount get() = roomRateFields.amountBeforeTaxFees
    override val feeAmount get() = roomRateFields.avgNightlyAmountBeforeTaxFees
    override val totalAmount get() = roomRateFields.amount
    override val taxAmount get() = roomRateFields.avgNightlyAmount
    override val quantity get() = roomRateFields.discountPercentage
    override val nights get() = roomRateFields.totalAvailableRooms
    override val baseAmount get() = roomRateFields.avgNightlyPoints

    /**
     * Parsed on the first read of availabilityStatus and reused afterwards; Kotlin's lazy is
     * synchronized by default, so concurrent first reads parse only once.
     */
    private val lazyLocation = lazy<AvailabilityStatus> {
        AvailabilityStatus.parse(roomRateFields.availabilityStatus)
    }

    override val availabilityStatus: AvailabilityStatus
        get() = lazyLocation.value
    private val lazyGuests = lazy<List<RoomNightlyRates>> {
        // Null entries are dropped before mapping, so [r1, null, r2] becomes two RoomNightlyRates,
        // and a missing list becomes an empty list.
        val nightly = roomRateFields.roomNightlyRates?.filterNotNull()
        val list = nightly?.map {
            RoomNightlyRates(
                it.avgNightlyAmountBeforeTaxFees,
                it.avgNightlyAmountAfterTaxFees,
                it.avgNightlyPoints,
                it.avgNightlyAmount,
                it.currencyCode,
                it.nights,
                it.startDate,
                it.endDate
            )
        }
        list ?: emptyList()
    }
    private val lazyRoomTypes = lazy<List<ChildTierPrices>> {
        // Follows the same rule as the nightly rates: null tiers are filtered out, and a null list
        // yields an empty list.
        val childTiers = roomRateFields.childAgeTierPrices?.filterNotNull()
        val list = childTiers?.map {
            ChildTierPrices(
                it.avgNightlyAmountBeforeTaxFees,
                it.avgNightlyAmountAfterTaxFees,
                it.avgNightlyPoints,
                it.avgNightlyAmount,
                it.currencyCode,
                it.tierCode
            )
        }
        list ?: emptyList()
    }
    private val lazyCancelPolicy = lazy {
        // Crib and roll-away rules are both converted with toConfig, and a null at either level
        // gives null.
        val crib = roomRateFields.cribComplement
        crib?.roomComplementRuleFields?.let { it.toConfig() }
    }
    private val lazyPricePolicy = lazy {
        val bed = roomRateFields.rollAwayComplement
        bed?.roomComplementRuleFields?.let { it.toConfig() }
    }
    private val lazyOccupancy = lazy {
        val cancelPolicy = roomRateFields.cancellationPolicy
        cancelPolicy?.let {
            CancellationPolicy(
                it.freeCancellation,
                it.cancellationDeadline,
                it.shortDescription,
                it.longDescription
            )
        }
    }
    private val lazyMealPlan = lazy {
        val taxes = roomRateFields.taxes
        taxes?.itemizedTaxFeeAmountFields?.let {
            // itemizedValues is a JSON-encoded map of amounts
            val itemizedValues = it.itemizedValues
            val map = itemizedValues?.let {
                // A JSON null decodes to a null map and falls through to emptyMap(). Malformed
                // text throws, and because lazy does not keep a failed result, every later read of
                // rateType retries and throws again.
                Json.decodeFromString<Map<String, Decimal>?>(itemizedValues)
            } ?: emptyMap()
            ItemizedTaxFeeAmount(it.total, map)
        }
    }

    override val rateType: ItemizedTaxFeeAmount?
        get() = lazyMealPlan.value
    private val lazyTaxes = lazy {
        val fees = roomRateFields.fees
        fees?.itemizedTaxFeeAmountFields?.let {
            val itemizedValues = it.itemizedValues
            val map = itemizedValues?.let {
                // Uses the same decoding and fallback as taxes, here applied to the fees block
                // that backs rateCode.
                Json.decodeFromString<Map<String, Decimal>?>(itemizedValues)
            } ?: emptyMap()
            ItemizedTaxFeeAmount(it.total, map)
        }
    }

    override val rateCode: ItemizedTaxFeeAmount?
        get() = lazyTaxes.value
    private val lazyFees = lazy {
        val fees = roomRateFields.avgNightlyTaxes
        fees?.let {
            // Only the total is carried over, so no itemized map is built for the nightly average
            // taxes or fees.
            ItemizedTaxFeeAmount(it.itemizedTaxFeeAmountFields.total)
        }
    }
    private val lazyDiscount = lazy {
        val discount = roomRateFields.avgNightlyFees
        discount?.let {
            ItemizedTaxFeeAmount(it.itemizedTaxFeeAmountFields.total)
        }
    }
    private val lazyStay = lazy {
        val stay = roomRateFields.strikethroughDetails
        // Copies the strikethrough values unchanged, and missing details give a null rateCategory.
        stay?.let {
            StrikethroughDetails(
                it.amount,
                it.points,
                it.avgNightlyAmount,
                it.avgNightlyPoints,
                it.ratePlanCode,
                it.currencyCode
            )
        }
    }

    override val rateCategory: StrikethroughDetails?
        get() = lazyStay.value
}
