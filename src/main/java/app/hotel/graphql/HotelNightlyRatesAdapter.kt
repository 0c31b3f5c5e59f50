/*
 * Converts RoomRateFields.ChildAgeTierPrice to and from JSON: four decimal averages plus a
 * currency code and a tier code. The decimals go through whatever adapter customScalarAdapters has
 * registered for DecimalTypes.decimalType, wrapped in nullable(), so each of them may be null.
 * currencyCode and tierCode are read with the non-null StringAdapter and are required when the
 * object is built. NightlyRatesSummaryAdapter reads the same six keys but lets both codes be null.
 * fromJson fills its locals in any key order and builds the result once the keys run out, and
 * toJson writes the six keys in list order.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelNightlyRatesAdapter : Adapter<RoomRateFields.ChildAgeTierPrice> {
    /**
     * The branches in fromJson are keyed by these positions, with 4 for "currencyCode" and 5 for
     * "tierCode", so the list and the when must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "avgNightlyAmountBeforeTaxFees",
        "avgNightlyAmountAfterTaxFees",
        "avgNightlyPoints",
        "avgNightlyAmount",
        "currencyCode",
        "tierCode"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RoomRateFields.ChildAgeTierPrice {
        var avgNightlyAmountBeforeTaxFees: Decimal? = null
        var avgNightlyAmountAfterTaxFees: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var currencyCode: String? = null
        var tierCode: String? = null
        // For {"tierCode":"T","avgNightlyAmount":1.5} the loop sees 5 and then 3 and then stops,
        // which leaves currencyCode null for the check below.
        while(true) {
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                // The decimal adapter is fetched from customScalarAdapters on every field read, so
                // the mapping registered for DecimalTypes.decimalType in the caller's
                // CustomScalarAdapters decides how the JSON value becomes a Decimal.
                0 -> avgNightlyAmountBeforeTaxFees =
                        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader,
                        customScalarAdapters)
                1 -> avgNightlyAmountAfterTaxFees =
                        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader,
                        customScalarAdapters)
                2 -> avgNightlyPoints = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader,
                        customScalarAdapters)
                3 -> avgNightlyAmount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader,
                        customScalarAdapters)
                4 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> tierCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The elvis operators route a null or absent currencyCode or tierCode to missingField,
        // together with the field name, instead of passing null on.
        return RoomRateFields.ChildAgeTierPrice(avgNightlyAmountBeforeTaxFees,
                avgNightlyAmountAfterTaxFees, avgNightlyPoints, avgNightlyAmount, currencyCode =
                currencyCode ?: missingField(reader, "currencyCode"), tierCode =
                tierCode ?: missingField(reader, "tierCode"))
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoomRateFields.ChildAgeTierPrice
    ) {
        // No beginObject or endObject is called here, so the caller owns the surrounding object.
        writer.name("avgNightlyAmountBeforeTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters,
                value.avgNightlyAmountBeforeTaxFees)
        writer.name("avgNightlyAmountAfterTaxFees")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters,
                value.avgNightlyAmountAfterTaxFees)
        writer.name("avgNightlyPoints")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters,
                value.avgNightlyPoints)
        writer.name("avgNightlyAmount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters,
                value.avgNightlyAmount)
        // Each field is written with the same branch it was read with, so output round-trips
        // through fromJson.
        writer.name("currencyCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("tierCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.tierCode)
    }
}
