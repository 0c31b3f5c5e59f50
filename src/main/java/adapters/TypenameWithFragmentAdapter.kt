/*
 * Turns one JSON object into a Tax by taking __typename in a first scan, rewinding, and handing
 * the same object to ChargeItemAdapter for the tax and fee fields. toJson writes __typename and
 * then those fields into the one object the caller opened.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import app.hotel.graphql.ChargeItemAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameWithFragmentAdapter: Adapter<GetHotelLowestLandeVoAvailabilityQuery.Tax> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHotelLowestLandeVoAvailabilityQuery.Tax {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment's fields are read from the same object again
        reader.rewind()
        // ChargeItemAdapter is called directly, not through obj(), because the reader is already
        // inside the object and the fragment's keys sit beside __typename.
        val taxFeeChargeFields = ChargeItemAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return GetHotelLowestLandeVoAvailabilityQuery.Tax(
            typename = typename!!,
            taxFeeChargeFields = taxFeeChargeFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelLowestLandeVoAvailabilityQuery.Tax) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No separate key precedes these fields, which matches how fromJson reads them from the
        // same level.
        ChargeItemAdapter.toJson(writer, customScalarAdapters, value.taxFeeChargeFields)
    }
}
