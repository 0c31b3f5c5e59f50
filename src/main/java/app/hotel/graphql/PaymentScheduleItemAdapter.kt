/*
 * Converts one hotel tax or fee schedule entry between a JSON object and HotelTaxAndFeeFields.
 * fromJson collects fields by name into local variables, rejects the object if any of the four
 * required text fields is absent, then builds the value. toJson writes the same eight keys in list
 * order. Both Decimal fields go through the adapter registered under DecimalTypes.decimalType in
 * the CustomScalarAdapters passed in, so reading and writing need that registration.
 */
package app.hotel.graphql

import booking.request.DecimalTypes
import decimal.Decimal
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentScheduleItemAdapter : Adapter<HotelTaxAndFeeFields> {
    /**
     * Reads the fields of an object the reader is already inside; absent optional keys leave their
     * variables null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelTaxAndFeeFields {
      var type: String? = null
      var startDate: String? = null
      var endDate: String? = null
      var currencyCode: String? = null
      var frequency: String? = null
      // percentage is a Decimal like amount, so it is read through the registered scalar adapter
      // rather than a built-in numeric adapter.
      var percentage: Decimal? = null
      var amount: Decimal? = null
      var description: HotelTaxAndFeeFields.Description? = null
      while (true) {
        // The returned index selects the branch: "frequency" is index 4 in
        // PAYMENT_SCHEDULE_ITEM_FIELD_NAMES and is read by branch 4. Any other result ends the
        // loop through else.
        when (reader.selectName(PAYMENT_SCHEDULE_ITEM_FIELD_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> frequency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // percentage and amount both use the adapter looked up under DecimalTypes.decimalType, and the
          // writer uses that key for both.
          5 -> percentage = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
          6 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().fromJson(reader, customScalarAdapters)
          7 -> description = DescriptionAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in this order and missingField does not return, so with both type and
      // currencyCode absent, the failure names only "type".
      if (type == null) missingField(reader, "type")
      if (startDate == null) missingField(reader, "startDate")
      if (endDate == null) missingField(reader, "endDate")
      if (currencyCode == null) missingField(reader, "currencyCode")
      return HotelTaxAndFeeFields(
        type = type,
        startDate = startDate,
        endDate = endDate,
        currencyCode = currencyCode,
        frequency = frequency,
        percentage = percentage,
        amount = amount,
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HotelTaxAndFeeFields
    ) {
      // All eight keys are always written, nulls included; the four required ones use
      // StringAdapter, which takes a non-null value.
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("startDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.startDate)

      writer.name("endDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.endDate)

      writer.name("currencyCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)

      writer.name("frequency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)

      writer.name("percentage")
      customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.percentage)

      writer.name("amount")
      customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable().toJson(writer, customScalarAdapters, value.amount)

      writer.name("description")
      DescriptionAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.description)
    }

    /**
     * Positions here are the branch numbers in fromJson, so the two must change together.
     */
    private val PAYMENT_SCHEDULE_ITEM_FIELD_NAMES: List<String> = listOf(
      "type",
      "startDate",
      "endDate",
      "currencyCode",
      "frequency",
      "percentage",
      "amount",
      "description",
    )
}
