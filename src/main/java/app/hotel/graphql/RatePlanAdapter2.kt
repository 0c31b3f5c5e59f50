/*
 * Parses a rate plan's pricing object into RateFields and writes it back in a fixed key order.
 * fromJson fills one local per key as selectName reports it, then checks the three required keys
 * and builds the data class, while toJson writes every key with nulls included. Decimal amounts go
 * through the custom scalar adapter registered for DecimalTypes.decimalType. Nested tax, fee and
 * strikethrough objects are handed to their own adapters, each wrapped in a buffered object
 * adapter.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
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

internal object RatePlanAdapter2 : Adapter<RateFields> {
    /**
     * Each name's position is the number of its branch in fromJson, from 0 for ratePlanCode to 17
     * for ratePlanCategories, so inserting a name anywhere but the end shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("ratePlanCode", "taxInclusive", "currencyCode", "points", "amount", "amountAfterTaxFees", "amountBeforeTaxFees", "avgNightlyPoints", "avgNightlyAmount", "avgNightlyAmountAfterTaxFees", "avgNightlyAmountBeforeTaxFees", "taxes", "fees", "avgNightlyTaxes", "avgNightlyFees", "strikethroughDetails", "discountPercentage", "ratePlanCategories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateFields {
        // Every local starts null, so after the loop the code can tell which keys were seen; only
        // ratePlanCode, taxInclusive and currencyCode must be set by then.
        var _ratePlanCode: String? = null
        var _taxInclusive: Boolean? = null
        var _currencyCode: String? = null
        var _points: Decimal? = null
        var _amount: Decimal? = null
        var _amountAfterTaxFees: Decimal? = null
        var _amountBeforeTaxFees: Decimal? = null
        var _avgNightlyPoints: Decimal? = null
        var _avgNightlyAmount: Decimal? = null
        var _avgNightlyAmountAfterTaxFees: Decimal? = null
        var _avgNightlyAmountBeforeTaxFees: Decimal? = null
        var _taxes: RateFields.Taxes? = null
        var _fees: RateFields.Fees? = null
        var _avgNightlyTaxes: RateFields.AvgNightlyTaxes? = null
        var _avgNightlyFees: RateFields.AvgNightlyFees? = null
        var _strikethroughDetails: RateFields.StrikethroughDetails? = null
        var _discountPercentage: Int? = null
        var _ratePlanCategories: List<String>? = null

        // Keys may come in any order; the loop stops once selectName returns anything outside 0 to
        // 17, and a repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ratePlanCode, taxInclusive and currencyCode use non-null adapters, unlike every
                // other field here.
                0 -> _ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _taxInclusive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> _currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each Decimal branch looks up the adapter from customScalarAdapters under
                // DecimalTypes.decimalType, so one must be registered there; nullable() turns a
                // JSON null into a null amount.
                3 -> _points = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                4 -> _amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                5 -> _amountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                6 -> _amountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                7 -> _avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                8 -> _avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                9 -> _avgNightlyAmountAfterTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                10 -> _avgNightlyAmountBeforeTaxFees = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object before the inner adapter reads it, which
                // lets that adapter rewind within it, and nullable() turns a JSON null into a null
                // field.
                11 -> _taxes = ItemRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                12 -> _fees = TypedContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                13 -> _avgNightlyTaxes = TypedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                14 -> _avgNightlyFees = TypenameWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                15 -> _strikethroughDetails = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // discountPercentage is a plain nullable Int with no range check, so the code
                // keeps whatever integer the JSON holds.
                16 -> _discountPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Elements use the non-null StringAdapter, and only the list itself may be null.
                17 -> _ratePlanCategories = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws for a required key that never appeared. For example, an object with
        // only ratePlanCode and taxInclusive fails on currencyCode, while one with just those
        // three keys yields RateFields whose other fifteen fields are null.
        return RateFields(
            ratePlanCode = _ratePlanCode ?: missingField(reader, "ratePlanCode"),
            taxInclusive = _taxInclusive ?: missingField(reader, "taxInclusive"),
            currencyCode = _currencyCode ?: missingField(reader, "currencyCode"),
            points = _points,
            amount = _amount,
            amountAfterTaxFees = _amountAfterTaxFees,
            amountBeforeTaxFees = _amountBeforeTaxFees,
            avgNightlyPoints = _avgNightlyPoints,
            avgNightlyAmount = _avgNightlyAmount,
            avgNightlyAmountAfterTaxFees = _avgNightlyAmountAfterTaxFees,
            avgNightlyAmountBeforeTaxFees = _avgNightlyAmountBeforeTaxFees,
            taxes = _taxes,
            fees = _fees,
            avgNightlyTaxes = _avgNightlyTaxes,
            avgNightlyFees = _avgNightlyFees,
            strikethroughDetails = _strikethroughDetails,
            discountPercentage = _discountPercentage,
            ratePlanCategories = _ratePlanCategories
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateFields) {
        // Keys are written in RESPONSE_NAMES order with no beginObject or endObject call, so the
        // caller must open and close the object.
        writer.name("ratePlanCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
        writer.name("taxInclusive")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.taxInclusive)
        writer.name("currencyCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("points")
        // Each Decimal is written back through the same registered adapter used for reading, so
        // that adapter sets its JSON form.
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.points)
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)
        writer.name("amountAfterTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amountAfterTaxFees)
        writer.name("amountBeforeTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amountBeforeTaxFees)
        writer.name("avgNightlyPoints")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyPoints)
        writer.name("avgNightlyAmount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmount)
        writer.name("avgNightlyAmountAfterTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountAfterTaxFees)
        writer.name("avgNightlyAmountBeforeTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.avgNightlyAmountBeforeTaxFees)
        writer.name("taxes")
        // Nested objects are written through the same obj(true).nullable() wrappers as in
        // fromJson, so a null field is written as JSON null.
        ItemRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.taxes)
        writer.name("fees")
        TypedContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.fees)
        writer.name("avgNightlyTaxes")
        TypedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.avgNightlyTaxes)
        writer.name("avgNightlyFees")
        TypenameWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.avgNightlyFees)
        writer.name("strikethroughDetails")
        NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.strikethroughDetails)
        writer.name("discountPercentage")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercentage)
        writer.name("ratePlanCategories")
        // A null list is written as JSON null, not as an empty array.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ratePlanCategories)
    }
}
