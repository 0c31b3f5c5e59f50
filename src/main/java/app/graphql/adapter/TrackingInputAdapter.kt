package app.graphql.adapter

import booking.request.CJTrackingRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

object TrackingInputAdapter: Adapter<CJTrackingRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CJTrackingRequest) {
        // publisherId and advertiserId are always sent. shopperId and event are sent only when
        // wrapped in Optional.Present.
        writer.name("publisherId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.publisherId)
        writer.name("advertiserId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.advertiserId)
      // Absent omits the key, and Present(null) sends "shopperId":null.
      if (value.shopperId is Optional.Present) {
        writer.name("shopperId")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.shopperId)
      }
      if (value.event is Optional.Present) {
        writer.name("event")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.event)
      }
    }
}
