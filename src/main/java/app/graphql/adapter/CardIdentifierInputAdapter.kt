/*
 * Serializes a PhoneRequest as the fields of a GraphQL input object, writing number and then type
 * as strings. Reading the type back is not supported.
 */
package app.graphql.adapter

import booking.request.PhoneRequest
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CardIdentifierInputAdapter : Adapter<PhoneRequest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PhoneRequest {
        // Any attempt to read this type from a response throws IllegalStateException, so the
        // adapter works only in the request direction.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PhoneRequest,
    ) {
        writer.name("number")
        StringAdapter.toJson(writer, customScalarAdapters, value.number)
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
