/*
 * Reads and writes TaxAndFeeFields as JSON. fromJson loops over the object's keys and stores each
 * value in a nullable local chosen by the key's index in FIELD_NAMES. It then checks the four
 * required strings before building the data class. toJson writes all eight keys in list order.
 * Decimal fields go through the adapter registered for DecimalTypes.decimalType in
 * customScalarAdapters, and the nested description is handed to DescriptionAdapter.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import booking.request.DecimalTypes
import decimal.Decimal

public object TaxAndFeeFieldsAdapter :
    Adapter<TaxAndFeeFields> {
    /**
     * Positions in this list are the branch numbers in fromJson(); change both together when adding or
     * reordering fields.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "type",
        "frequency",
        "percentage",
        "amount",
        "description",
        "currencyCode",
        "startDate",
        "endDate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TaxAndFeeFields {
        var type: String? = null
        var frequency: String? = null
        var percentage: Decimal? = null
        var amount: Decimal? = null
        var description: TaxAndFeeFields.Description? = null
        var currencyCode: String? = null
        var startDate: String? = null
        var endDate: String? = null
        // Keys may come in any order, and a repeated key keeps its last value; a selectName result
        // outside 0..7 ends the loop, so optional keys that never appear stay null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> frequency = NullableStringAdapter.fromJson(reader,
                        customScalarAdapters)
                // The Decimal adapter is fetched from customScalarAdapters on each call and made
                // nullable, so a JSON null yields a null percentage.
                2 -> percentage = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
                        .fromJson(reader, customScalarAdapters)
                3 -> amount = customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
                        .fromJson(reader, customScalarAdapters)
                // obj() lets DescriptionAdapter read inside the nested object, and nullable()
                // turns a JSON null into a null description.
                4 -> description = DescriptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each elvis ends parsing through missingField when a required key never appeared; because
        // missingField returns Nothing, the four locals are smart-cast to String for the
        // constructor.
        type ?: missingField(reader, "type")
        currencyCode ?: missingField(reader, "currencyCode")
        startDate ?: missingField(reader, "startDate")
        endDate ?: missingField(reader, "endDate")
        return TaxAndFeeFields(
        type, frequency, percentage, amount, description, currencyCode,
                startDate, endDate)
    }

    /**
     * Every key is written, including optional ones that are null, and no object is opened or
     * closed here, so the caller must wrap the output.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TaxAndFeeFields
    ) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("frequency")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.frequency)
        writer.name("percentage")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
                .toJson(writer, customScalarAdapters, value.percentage)
        writer.name("amount")
        customScalarAdapters.responseAdapterFor<Decimal>(DecimalTypes.decimalType).nullable()
                .toJson(writer, customScalarAdapters, value.amount)
        writer.name("description")
        DescriptionAdapter.obj().nullable().toJson(writer,
                customScalarAdapters, value.description)
        writer.name("currencyCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    }
}
