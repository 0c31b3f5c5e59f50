/*
 * Converts the description object of a tax or fee between JSON and TaxAndFeeFields.Description.
 * fromJson reads the two known keys into locals and then builds the value. toJson writes the same
 * keys back without opening or closing an object, so its caller must wrap it, as
 * TaxAndFeeFieldsAdapter does through obj().
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
public object DescriptionAdapter :
    Adapter<TaxAndFeeFields.Description> {
    private val FIELD_NAMES: List<String> = listOf(
        "shortText",
        "longText"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TaxAndFeeFields.Description {
        var shortText: String? = null
        var longText: String? = null
        // Keys may come in either order, and a key seen twice overwrites its earlier value; any
        // selectName result other than 0 or 1 ends the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> shortText = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> longText = NullableStringAdapter.fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        shortText ?: missingField(reader, "shortText")
        return TaxAndFeeFields.Description(
        shortText, longText)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TaxAndFeeFields.Description
    ) {
        writer.name("shortText")
        StringAdapter.toJson(writer, customScalarAdapters, value.shortText)
        writer.name("longText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longText)
    }
}
