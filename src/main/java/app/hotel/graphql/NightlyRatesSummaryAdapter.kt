/*
 * Converts HotelRoomRateFields.ChildAgeTierPrice to and from JSON: four decimal averages, a
 * currency code and a tier code. Every field is optional. The decimals use the adapter registered
 * for DecimalTypes.decimalType wrapped in nullable(), and both codes use NullableStringAdapter, so
 * fromJson builds a result even from an empty object. It reads the same six keys as
 * HotelNightlyRatesAdapter, which instead requires currencyCode and tierCode. toJson writes all
 * six keys in list order.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object NightlyRatesSummaryAdapter : Adapter<HotelRoomRateFields.ChildAgeTierPrice> {
    /**
     * The list position of each key is the number its branch matches in fromJson, so the two must
     * be kept in step.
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
            HotelRoomRateFields.ChildAgeTierPrice {
        var avgNightlyAmountBeforeTaxFees: Decimal? = null
        var avgNightlyAmountAfterTaxFees: Decimal? = null
        var avgNightlyPoints: Decimal? = null
        var avgNightlyAmount: Decimal? = null
        var currencyCode: String? = null
        var tierCode: String? = null
        // For {"currencyCode":"C","avgNightlyPoints":200} selectName gives 4 and then 2. After
        // that the loop exits and the four other fields stay null.
        while(true) {
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                // The decimal adapter is looked up from customScalarAdapters again for each key,
                // so all four averages use the same registered mapping.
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
                // NullableStringAdapter accepts a JSON null here, so a null code is passed
                // straight into the result instead of being rejected.
                4 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> tierCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelRoomRateFields.ChildAgeTierPrice(avgNightlyAmountBeforeTaxFees,
                avgNightlyAmountAfterTaxFees, avgNightlyPoints, avgNightlyAmount, currencyCode,
                tierCode)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelRoomRateFields.ChildAgeTierPrice
    ) {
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
        // Writing a null code gives JSON null, which fromJson above reads back as null.
        writer.name("currencyCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("tierCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.tierCode)
    }
}
