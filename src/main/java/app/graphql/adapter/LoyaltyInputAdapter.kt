/*
 * Writes a CreateOnlineProfileRequest as GraphQL input members. email, loyaltyAccountNumber and
 * loyaltyProgramId are always written as strings, and preferredLanguageCode only when it is
 * Optional.Present. The caller must already have opened the enclosing object, and fromJson throws
 * because reading is not supported.
 */
package app.graphql.adapter

import booking.request.CreateOnlineProfileRequest
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyInputAdapter: Adapter<CreateOnlineProfileRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOnlineProfileRequest) {
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("loyaltyAccountNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccountNumber)
        writer.name("loyaltyProgramId")
        StringAdapter.toJson(writer, customScalarAdapters, value.loyaltyProgramId)
      // Absent leaves out the key, Present(null) writes "preferredLanguageCode": null, and
      // Present("fr") writes the string.
      if (value.preferredLanguageCode is Optional.Present) {
        writer.name("preferredLanguageCode")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.preferredLanguageCode)
      }
    }
}
