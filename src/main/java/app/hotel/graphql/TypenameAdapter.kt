/*
 * Reads a primary-guest object in two passes. First it scans only for __typename, then it rewinds
 * and hands the same object to GuestProfileAdapter, which fills primaryGuestDetailFields. Both
 * results go into GuestDetailFields.PrimaryGuest. toJson mirrors this by writing __typename and
 * then letting GuestProfileAdapter add its fields.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypenameAdapter : Adapter<GuestDetailFields.PrimaryGuest> {
    private val RESPONSE_FIELDS = listOf(
    "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestDetailFields.PrimaryGuest {
        var typename: String? = null
        while(true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewinds the reader so the fragment adapter reads the same object
        reader.rewind()
        val primaryGuestDetailFields = GuestProfileAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required. A missing one is reported through missingField, after the fragment
        // has been read.
        if (typename == null) {
            missingField(reader, "__typename")
        }


        return GuestDetailFields.PrimaryGuest(
            __typename = typename,
            primaryGuestDetailFields = primaryGuestDetailFields,
        )
    }

    /**
     * Nothing here opens or closes an object, so __typename and the fragment's fields share
     * whichever object the caller opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestDetailFields.PrimaryGuest) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        GuestProfileAdapter.toJson(writer, customScalarAdapters, value.primaryGuestDetailFields)
    }
}
