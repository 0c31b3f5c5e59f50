/*
 * Converts GetHotelQuery.Content, which wraps one optional hotelSummaryContent object, to and from
 * JSON, passing the inner object to TextBlockAdapter in both directions. fromJson keeps the last
 * value read for the key and returns null content when the key is absent or null.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HotelSummaryContentAdapter : Adapter<GetHotelQuery.Content> {
         private val FIELD_NAMES = listOf("hotelSummaryContent")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetHotelQuery.Content {
        var hotelSummaryContent: GetHotelQuery.HotelSummaryContent? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A single object, so the chain has one wrapper and no list layer; toJson uses the same
                // chain.
                0 -> hotelSummaryContent = TextBlockAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.Content(
          hotelSummaryContent = hotelSummaryContent
        )
    }

    /**
     * Always writes the hotelSummaryContent name, even when its value is null, so the output
     * carries an explicit null instead of dropping the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHotelQuery.Content) {
        writer.name("hotelSummaryContent")
        TextBlockAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotelSummaryContent)
    }
}
