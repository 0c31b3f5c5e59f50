package app.graphql.adapter

import booking.request.CreateOnlineProfileRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

object LoyaltyInputAdapter: Adapter<CreateOnlineProfileRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOnlineProfileRequest) {
        // email, loyaltyAccountNumber and loyaltyProgramId are always sent. Only
        // preferredLanguageCode can be left out.
        writer.name("email")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("loyaltyAccountNumber")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccountNumber)
        writer.name("loyaltyProgramId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.loyaltyProgramId)
      // Absent omits the key, and Present(null) sends an explicit null.
      if (value.preferredLanguageCode is Optional.Present) {
        writer.name("preferredLanguageCode")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.preferredLanguageCode)
      }
    }
}
