/*
 * Exposes the fields of one GraphQL room rate as app model objects. Nested objects and lists are
 * mapped lazily, once on first access, while a few scalar values are read through on every call.
 * Missing lists become empty lists and missing nested objects stay null. Itemized tax and fee
 * breakdowns arrive as JSON strings and are decoded into maps of decimals. Equality and hashing
 * rely only on the wrapped fields.
 */
package app.hotel.adapter3

import app.hotel.graphql.HotelRoomRateFields
import app.hotel.mapping.toConfig
import chi.mobile.model.CancellationPolicy
import chi.mobile.model.ChildTierPrices
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.RoomComplement
import chi.mobile.model.RoomNightlyRates
import chi.mobile.model.StrikethroughDetails
import decimal.Decimal
import hotel.domain.AvailabilityStatus
import kotlinx.serialization.json.Json

/**
 * Adapter that wraps [HotelRoomRateFields].
 *
 * Derived values are computed lazily on first access.
 */
class RoomRateAdapter(
    private val roomRateFields: HotelRoomRateFields
) {
    /**
     * Converts the raw availability status through AvailabilityStatus.parse.
     */
    val rateDescription: AvailabilityStatus by lazy {
         roomRateFields.availabilityStatus.let { AvailabilityStatus.parse(it) }
    }

    /**
     * Copies each non-null nightly rate field for field; a missing list gives an empty one.
     */
    val rateChanges : List<RoomNightlyRates> by lazy {
        roomRateFields.roomNightlyRates?.filterNotNull()?.map {
            RoomNightlyRates(
                avgNightlyAmountBeforeTaxFees = it.avgNightlyAmountBeforeTaxFees,
                avgNightlyAmountAfterTaxFees = it.avgNightlyAmountAfterTaxFees,
                avgNightlyPoints = it.avgNightlyPoints,
                avgNightlyAmount = it.avgNightlyAmount,
                currencyCode = it.currencyCode,
                nights = it.nights,
                startDate = it.startDate,
                endDate = it.endDate
            )
        } ?: emptyList()
    }

    /**
     * Child tier prices are copied the same way and keep their tier code.
     */
    val prices : List<ChildTierPrices> by lazy {
        roomRateFields.childAgeTierPrices?.filterNotNull()?.map {
            ChildTierPrices(
                avgNightlyAmountBeforeTaxFees = it.avgNightlyAmountBeforeTaxFees,
                avgNightlyAmountAfterTaxFees = it.avgNightlyAmountAfterTaxFees,
                avgNightlyPoints = it.avgNightlyPoints,
                avgNightlyAmount = it.avgNightlyAmount,
                currencyCode = it.currencyCode,
                tierCode = it.tierCode

            )
        } ?: emptyList()
    }

    /**
     * Built from the rollaway complement's rule fields via toConfig; null when any link is
     * missing.
     */
    val commission : RoomComplement? by lazy {
        roomRateFields.rollAwayComplement?.roomComplementRuleFields?.toConfig()
    }

    /**
     * Built from the crib complement's rule fields via toConfig.
     */
    val taxes : RoomComplement? by lazy {
        roomRateFields.cribComplement?.roomComplementRuleFields?.toConfig()
    }

    /**
     * Copies the cancellation policy, and stays null when the rate has none.
     */
    val deposit : CancellationPolicy? by lazy {
        roomRateFields.cancellationPolicy?.let {
            CancellationPolicy(
                freeCancellation = it.freeCancellation,
                cancellationDeadline = it.cancellationDeadline,
                shortDescription = it.shortDescription,
                longDescription = it.longDescription
            )
        }
    }

    /**
     * Pairs the total taxes with the itemized values, decoded from a JSON object of names to
     * decimals; with no itemized string the map is empty. Malformed JSON throws on access.
     */
    val totalPrice : ItemizedTaxFeeAmount2? by lazy {
        roomRateFields.taxes?.itemizedTaxFeeAmountFields?.let {
            ItemizedTaxFeeAmount2(
                amount = it.total,
                itemizedValues =  it.itemizedValues?.let{Json.decodeFromString<Map<String, Decimal>>(it) } ?: emptyMap()
            )
        }
    }

    /**
     * Same decoding as the tax breakdown, but applied to the fees.
     */
    val priceInfo : ItemizedTaxFeeAmount2? by lazy {
        roomRateFields.fees?.itemizedTaxFeeAmountFields?.let {
            ItemizedTaxFeeAmount2(
                amount = it.total,
                itemizedValues =  it.itemizedValues?.let{Json.decodeFromString<Map<String, Decimal>>(it) } ?: emptyMap()
            )
        }
    }

    /**
     * Sets only the average nightly tax total; the other constructor values keep their defaults.
     */
    val guarantee : ItemizedTaxFeeAmount2? by lazy {

        roomRateFields.avgNightlyTaxes?.let {
            ItemizedTaxFeeAmount2(
                amount = it.itemizedTaxFeeAmountFields.total

            )
        }
    }

    /**
     * Sets only the average nightly fee total.
     */
    val cancellation : ItemizedTaxFeeAmount2? by lazy {
        roomRateFields.avgNightlyFees?.let {
             ItemizedTaxFeeAmount2(
                 amount = it.itemizedTaxFeeAmountFields.total
             )
        }
    }

    /**
     * Read through on each access rather than cached.
     */
    val baseAmount: Decimal?
        get() = roomRateFields.avgNightlyAmount

    val totalAmount: Decimal?
        get() = roomRateFields.avgNightlyPoints

    val extras: StrikethroughDetails? by lazy {
        roomRateFields.strikethroughDetails?.let {
            StrikethroughDetails(
                amount = it.amount,
                points = it.points,
                avgNightlyAmount = it.avgNightlyAmount,
                avgNightlyPoints = it.avgNightlyPoints,
                ratePlanCode = it.ratePlanCode,
                currencyCode = it.currencyCode
            )
        }
    }

    /**
     * Returns the rate's currency code.
     */
    val roomCode: String
        get() = roomRateFields.currencyCode

    /**
     * Returns the rate's rate plan code.
     */
    val roomName: String
        get() = roomRateFields.ratePlanCode

    /**
     * Equality depends only on the wrapped fields, so two adapters over equal fields are equal
     * whether or not their lazy values were computed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomRateAdapter) return false
        return roomRateFields == other.roomRateFields
    }

    override fun hashCode(): Int {
        return roomRateFields.hashCode()
    }

    override fun toString(): String {
        return "RoomRateAdapter(roomRateFields=$roomRateFields)"
    }
}
