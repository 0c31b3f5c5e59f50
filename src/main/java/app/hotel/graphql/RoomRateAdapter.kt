/*
 * Turns one room rate object from JSON into HotelRoomRateFields and back, holding each of the 26
 * fields in a local variable until the reader runs out of matching keys. Scalars use the built-in
 * String and Int adapters, or the Decimal and JSON custom scalar adapters looked up in
 * customScalarAdapters. Nested objects and lists are delegated to sibling adapters wrapped by
 * obj(), list() and nullable(). Only ratePlanCode, roomCode and currencyCode are required, and
 * toJson writes all 26 keys in RESPONSE_NAMES order.
 */
package app.hotel.graphql

import app.hotel.graphql.HotelRoomRateFields.AvgNightlyFees
import app.hotel.graphql.HotelRoomRateFields.AvgNightlyTaxes
import app.hotel.graphql.HotelRoomRateFields.CancellationPolicy
import app.hotel.graphql.HotelRoomRateFields.CribComplement
import app.hotel.graphql.HotelRoomRateFields.Fees
import app.hotel.graphql.HotelRoomRateFields.RollAwayComplement
import app.hotel.graphql.HotelRoomRateFields.StrikethroughDetails
import app.hotel.graphql.HotelRoomRateFields.Taxes
import booking.request.DecimalTypes
import booking.request.JsonScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import decimal.Decimal

object RoomRateAdapter : Adapter<HotelRoomRateFields> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HotelRoomRateFields {
        // Every local starts as null. For an optional field, an absent key and a JSON null
        // therefore end the same way; for the three required ones, null at the end means no value
        // was read.
        var _ratePlanCode: String? = null
        var _roomCode: String? = null
        var _totalRooms: Int? = null
        var _totalAvailableRooms: Int? = null
        var _availabilityStatus: String? = null
        var _roomNightlyRates: List<HotelRoomRateFields.RoomNightlyRate?>? = null
        var _adultOccupancyExtraCharges: String? = null
        var _childAgeTierPrices: List<HotelRoomRateFields.ChildAgeTierPrice?>? = null
        var _rollAwayComplement: RollAwayComplement? = null
        var _cribComplement: CribComplement? = null
        var _cancellationPolicy: CancellationPolicy? = null
        var _currencyCode: String? = null
        var _points: Decimal? = null
        var _amountAfterTaxFees: Decimal? = null
        var _amountBeforeTaxFees: Decimal? = null
        var _amount: Decimal? = null
        var _taxes: Taxes? = null
        var _fees: Fees? = null
        var _avgNightlyPoints: Decimal? = null
        var _avgNightlyAmountAfterTaxFees: Decimal? = null
        var _avgNightlyAmountBeforeTaxFees: Decimal? = null
        var _avgNightlyAmount: Decimal? = null
        var _avgNightlyTaxes: AvgNightlyTaxes? = null
        var _avgNightlyFees: AvgNightlyFees? = null
        var _strikethroughDetails: StrikethroughDetails? = null
        var _discountPercentage: Int? = null

        // Example: {"roomCode":"K1","ratePlanCode":"R1","currencyCode":"USD","amount":null} makes
        // selectName return 1, 0, 11 and 15 in turn, then a value outside 0–25 that breaks the
        // loop. The order of keys in the input does not matter.
        loop@ while (true) {
            // Each branch number is the key's index in RESPONSE_NAMES, so inserting a name into
            // that list shifts every later index, and the branches here must be renumbered to
            // match. A key repeated in the input overwrites the earlier value.
            when(reader.selectName(RESPONSE_NAMES)) {
                // ratePlanCode, roomCode and currencyCode use the non-null StringAdapter, which
                // pairs with the missingField checks at construction.
                0 -> _ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _roomCode = StringAdapter.fromJson(reader, customScalarAdapters)
                // The room counts and availabilityStatus are optional and stay null when their key
                // is absent or null.
                2 -> _totalRooms = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> _totalAvailableRooms = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _availabilityStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each element may be null, giving List<RoomNightlyRate?>?. An empty
                // array gives an empty list, not null.
                5 -> _roomNightlyRates = RateDetailsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // adultOccupancyExtraCharges is typed as the JSON custom scalar but decoded to a
                // String by the adapter that customScalarAdapters holds for JsonScalar.jsonType.
                6 -> _adultOccupancyExtraCharges = customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().fromJson(reader, customScalarAdapters)
                // childAgeTierPrices has the same shape as roomNightlyRates: a nullable list of
                // nullable objects, here read by NightlyRatesSummaryAdapter.
                7 -> _childAgeTierPrices = NightlyRatesSummaryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole nested object before the inner adapter reads it,
                // while obj() streams it directly, as for cancellationPolicy and
                // strikethroughDetails. Each field uses the same choice in toJson below.
                8 -> _rollAwayComplement = ChargeBreakdownTypeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                9 -> _cribComplement = TypedPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                10 -> _cancellationPolicy = CancellationPolicyAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                11 -> _currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
                // The Decimal adapter for DecimalTypes.decimalType is looked up again for every
                // Decimal key rather than once per call, and each Decimal field here accepts null.
                12 -> _points = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                13 -> _amountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                14 -> _amountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                15 -> _amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                // taxes, fees, avgNightlyTaxes and avgNightlyFees are nested objects handled by
                // their own adapters, each buffered through obj(true).
                16 -> _taxes = TypenameFeeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                17 -> _fees = RoomRateFeesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                18 -> _avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                19 -> _avgNightlyAmountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                20 -> _avgNightlyAmountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                21 -> _avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                22 -> _avgNightlyTaxes = BrandRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                23 -> _avgNightlyFees = RoomRateAvgNightlyFeesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                24 -> _strikethroughDetails = RatePriceAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                25 -> _discountPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The constructor receives its arguments by position in this order. Because the eight
        // Decimal? values sit next to each other, reordering the arguments to differ from the
        // constructor would still compile and would silently move amounts between fields.
        // missingField throws for any required key that was never read.
        return HotelRoomRateFields(
            _ratePlanCode ?: missingField(reader, "ratePlanCode"),
            _roomCode ?: missingField(reader, "roomCode"),
            _totalRooms,
            _totalAvailableRooms,
            _availabilityStatus,
            _roomNightlyRates,
            _adultOccupancyExtraCharges,
            _childAgeTierPrices,
            _rollAwayComplement,
            _cribComplement,
            _cancellationPolicy,
            _currencyCode ?: missingField(reader, "currencyCode"),
            _points,
            _amountAfterTaxFees,
            _amountBeforeTaxFees,
            _amount,
            _taxes,
            _fees,
            _avgNightlyPoints,
            _avgNightlyAmountAfterTaxFees,
            _avgNightlyAmountBeforeTaxFees,
            _avgNightlyAmount,
            _avgNightlyTaxes,
            _avgNightlyFees,
            _strikethroughDetails,
            _discountPercentage
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelRoomRateFields,
    ) {
        // Only names and values are written here; the enclosing braces come from the obj() wrapper
        // or the caller, mirroring fromJson.
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        writer.name("roomCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.roomCode)
        writer.name("totalRooms")
        // Nullable fields are written as JSON null rather than skipped, so the output always
        // carries all 26 keys.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalRooms)
        writer.name("totalAvailableRooms")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalAvailableRooms)
        writer.name("availabilityStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.availabilityStatus)
        writer.name("roomNightlyRates")
        // Lists are written through the same obj().nullable().list().nullable() chain used to read
        // them, so both a null list and null elements survive a round trip.
        RateDetailsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.roomNightlyRates)
        writer.name("adultOccupancyExtraCharges")
        customScalarAdapters.responseAdapterFor<String>(JsonScalar.jsonType).nullable().toJson(writer, customScalarAdapters, value.adultOccupancyExtraCharges)
        writer.name("childAgeTierPrices")
        NightlyRatesSummaryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.childAgeTierPrices)
        writer.name("rollAwayComplement")
        // Buffered and unbuffered wrappers here match the fromJson side field for field.
        ChargeBreakdownTypeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.rollAwayComplement)
        writer.name("cribComplement")
        TypedPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cribComplement)
        writer.name("cancellationPolicy")
        CancellationPolicyAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.cancellationPolicy)
        writer.name("currencyCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("points")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.points)
        writer.name("amountAfterTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amountAfterTaxFees)
        writer.name("amountBeforeTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amountBeforeTaxFees)
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)
        writer.name("taxes")
        TypenameFeeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.taxes)
        writer.name("fees")
        RoomRateFeesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.fees)
        writer.name("avgNightlyPoints")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.name("avgNightlyAmountAfterTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
        writer.name("avgNightlyAmountBeforeTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
        writer.name("avgNightlyAmount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.name("avgNightlyTaxes")
        BrandRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.avgNightlyTaxes)
        writer.name("avgNightlyFees")
        RoomRateAvgNightlyFeesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.avgNightlyFees)
        writer.name("strikethroughDetails")
        RatePriceAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.strikethroughDetails)
        writer.name("discountPercentage")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercentage)
    }

    /**
     * The order of this list defines the indices matched in fromJson: position 0 is ratePlanCode,
     * 11 is currencyCode and 25 is discountPercentage.
     */
    private val RESPONSE_NAMES = listOf("ratePlanCode", "roomCode", "totalRooms",
        "totalAvailableRooms", "availabilityStatus", "roomNightlyRates",
        "adultOccupancyExtraCharges", "childAgeTierPrices", "rollAwayComplement",
        "cribComplement", "cancellationPolicy", "currencyCode", "points", "amountAfterTaxFees",
        "amountBeforeTaxFees", "amount", "taxes", "fees", "avgNightlyPoints",
        "avgNightlyAmountAfterTaxFees", "avgNightlyAmountBeforeTaxFees", "avgNightlyAmount",
        "avgNightlyTaxes", "avgNightlyFees", "strikethroughDetails", "discountPercentage",
        )
}
