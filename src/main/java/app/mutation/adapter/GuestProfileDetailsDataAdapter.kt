/*
 * Maps the top-level data of GuestProfileDetailsQuery to and from JSON, with one nullable field,
 * getGuestProfileDetails. Here the item adapter is wrapped in obj(true), which buffers the nested
 * object. That buffering lets GuestProfileItemAdapter rewind and read the object twice: once for
 * __typename and once for the GuestProfileAdapter fragment.
 */
package app.mutation.adapter

import app.graphql.model.GuestProfileDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object GuestProfileDetailsDataAdapter : Adapter<GuestProfileDetailsQuery.Data> {
    private val RESPONSE_NAMES : List<String> = listOf<String>(
        "getGuestProfileDetails"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GuestProfileDetailsQuery.Data {
        var getGuestProfileDetails: GuestProfileDetailsQuery.GetGuestProfileDetails? = null
        run lit@{
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        // Keep the true flag: the rewind inside GuestProfileItemAdapter relies on
                        // the buffered reader that obj(true) supplies.
                        getGuestProfileDetails = GuestProfileItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        continue
                    }
                    else -> return@lit
                }
            }
        }

        // A missing or null getGuestProfileDetails gives a Data with a null field, not an error.
        return GuestProfileDetailsQuery.Data(
            getGuestProfileDetails = getGuestProfileDetails
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GuestProfileDetailsQuery.Data,
    ) {
        writer.name("getGuestProfileDetails")
        GuestProfileItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.getGuestProfileDetails)
    }
}
