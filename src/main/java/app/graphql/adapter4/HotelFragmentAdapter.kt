/*
 * Converts one fee entry between JSON and Fee. fromJson reads __typename, rewinds, and reads the
 * same object again through PaymentScheduleItemAdapter to build the tax and fee fragment. This
 * needs a buffered reader, which HotelAdapter supplies with obj(true). toJson writes __typename
 * and then the fragment's fields into the same object.
 */
package app.graphql.adapter4

import app.hotel.graphql.PaymentScheduleItemAdapter
import app.hotel4.FetchHotelQuery.Fee
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelFragmentAdapter : Adapter<Fee> {
    private val RESPONSE_KEYS = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fee {
        var typename: String? = null
        loop@ while (true) {
            // Only __typename is picked out in this pass; the fragment pass reads the whole object
            // again, and any non-zero result ends the scan.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.rewind()
        val fragment_HotelTaxAndFeeFields: app.hotel.graphql.HotelTaxAndFeeFields = PaymentScheduleItemAdapter.fromJson(reader, customScalarAdapters)
        // If __typename is missing, it falls back to missingField with the field name.
        return Fee(
            __typename = typename ?: missingField(reader, "__typename"),
            hotelTaxAndFeeFields = fragment_HotelTaxAndFeeFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fee) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields follow __typename inside the same JSON object rather than under
        // their own key.
        PaymentScheduleItemAdapter.toJson(writer, customScalarAdapters, value.hotelTaxAndFeeFields)
    }
}
