/*
 * Writes a CJTrackingRequest as GraphQL input members. publisherId and advertiserId are always
 * written, and shopperId and event only when Optional.Present, so Absent leaves out the key and
 * Present(null) writes null. The adapter only writes, and fromJson throws.
 */
package app.graphql.adapter

import booking.request.CJTrackingRequest
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TrackingInputAdapter: Adapter<CJTrackingRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CJTrackingRequest) {
        writer.name("publisherId")
        StringAdapter.toJson(writer, customScalarAdapters, value.publisherId)
        writer.name("advertiserId")
        StringAdapter.toJson(writer, customScalarAdapters, value.advertiserId)
      if (value.shopperId is Optional.Present) {
        writer.name("shopperId")
        // The cast narrows the value to Optional.Present<String?>. The preceding is-check means
        // the cast holds whenever this line runs, and optional() then writes the wrapped string or
        // null.
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.shopperId as Optional.Present<String?>)
      }
      if (value.event is Optional.Present) {
        writer.name("event")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.event as Optional.Present<String?>)
      }
    }
}
