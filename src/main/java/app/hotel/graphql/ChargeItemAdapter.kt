/*
 * Converts one tax or fee charge entry between a JSON object and a TaxFeeChargeFields value.
 * fromJson stores each recognised field in a local variable as its name comes up, then insists on
 * the two dates and builds the value. toJson writes the same eight names back in a fixed order.
 * Both directions match names through CHARGE_ITEM_FIELD_NAMES and take the Decimal adapter from
 * the CustomScalarAdapters passed in.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ChargeItemAdapter : Adapter<TaxFeeChargeFields> {
    /**
     * Works on the fields of an object the reader is already inside and opens no object itself,
     * which is why nested objects here go through obj().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxFeeChargeFields {
      // Each field starts as null, so a key absent from the JSON stays null; if a name occurs
      // twice, the later value overwrites the earlier one.
      var type: String? = null
      var frequency: String? = null
      var percentage: Double? = null
      var amount: Decimal? = null
      var description: TaxFeeChargeFields.Description? = null
      var currencyCode: String? = null
      var startDate: String? = null
      var endDate: String? = null
      while (true) {
        // selectName gives the index of the current name in CHARGE_ITEM_FIELD_NAMES, so each
        // branch number must equal that index: "amount" sits at index 3 and lands in branch 3. Any
        // result not listed falls to else and ends the loop.
        when (reader.selectName(CHARGE_ITEM_FIELD_NAMES)) {
          0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> frequency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> percentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // amount is read with the adapter looked up under DecimalTypes.decimalType, and the writer
          // looks up the same key.
          3 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
          4 -> description = LocalizedTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, so an object lacking either date fails the read here instead
      // of producing a value.
      if (startDate == null) missingField(reader, "startDate")
      if (endDate == null) missingField(reader, "endDate")
      return TaxFeeChargeFields(
        type = type,
        frequency = frequency,
        percentage = percentage,
        amount = amount,
        description = description,
        currencyCode = currencyCode,
        startDate = startDate,
        endDate = endDate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TaxFeeChargeFields
    ) {
      // Each key is written even when its value is null, the nullable adapters then emitting a
      // JSON null.
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("frequency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)

      writer.name("percentage")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)

      writer.name("amount")
      customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)

      writer.name("description")
      LocalizedTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.description)

      writer.name("currencyCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

      writer.name("startDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.startDate)

      writer.name("endDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    }

    /**
     * fromJson's branch numbers are positions in this list, so reordering or inserting a name
     * means renumbering those branches.
     */
    private val CHARGE_ITEM_FIELD_NAMES: List<String> = listOf(
      "type",
      "frequency",
      "percentage",
      "amount",
      "description",
      "currencyCode",
      "startDate",
      "endDate",
    )
}
