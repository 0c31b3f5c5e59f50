/*
 * Reads one tax entry of the summary in two passes: __typename first, then the whole object again
 * through TaxAndFeesFieldsAdapter after a rewind. The rewind needs a buffered object, which
 * ChargeSummaryAdapter supplies by wrapping this adapter with obj(true).
 */
package app.hotel.graphql3

import app.fees.TaxAndFeesFieldsAdapter
import app.hotel.images.HotelLowestRateQuery.Tax1
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TaxItemAdapter : Adapter<Tax1> {

    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Tax1 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the object again from its start for the fragment fields
        reader.rewind()
        // The fragment adapter sees the object from its first key. The __typename check comes only
        // after it returns, so a fragment failure is reported first.
        val taxAndFeesFields = TaxAndFeesFieldsAdapter.fromJson(reader, customScalarAdapters)
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return Tax1(
            __typename = __typename,
            taxAndFeesFields = taxAndFeesFields
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Tax1,
    ): Unit {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragment fields are written into the same object after __typename, mirroring the single
        // object that fromJson read twice.
        TaxAndFeesFieldsAdapter.toJson(writer, customScalarAdapters, value.taxAndFeesFields)
    }
}
