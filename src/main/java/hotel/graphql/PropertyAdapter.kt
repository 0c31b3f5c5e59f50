/*
 * Converts the Tax value of HotelLowestRateQuery to and from JSON. The value is a __typename
 * string plus the charge fields that ChargeItemAdapter reads from the same object. Reading takes
 * two passes separated by a rewind, so the reader must be able to go back, as a buffered obj(true)
 * reader can. Writing puts __typename first and then ChargeItemAdapter's fields into the object
 * the caller has opened.
 */
package hotel.graphql

import app.hotel.graphql.ChargeItemAdapter
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object PropertyAdapter : Adapter<HotelLowestRateQuery.Tax> {
    private val TYPENAME_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): HotelLowestRateQuery.Tax {
        var typename: String? = null
        // Reads until selectName gives a result other than 0. All other fields are left for the
        // second pass.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the same object again for the fragment fields
        reader.rewind()
        // ChargeItemAdapter starts again at the beginning of the same object after the rewind.
        val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)

        // missingField throws when __typename never appeared, even though the charge fields were
        // read successfully.
        if (typename == null) {
            missingField(reader, "__typename")
        }

        return HotelLowestRateQuery.Tax(__typename = typename, taxFeeChargeFields = taxFeeChargeFields)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: HotelLowestRateQuery.Tax
    ) {
        // There is no beginObject or endObject here; the wrapping obj adapter writes them around
        // these fields.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
