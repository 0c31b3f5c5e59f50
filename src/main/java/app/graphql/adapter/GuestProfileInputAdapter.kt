/*
 * Writes a PrimaryGuestRequest as GraphQL input fields by composing several other input adapters
 * for its nested parts; reading one back throws. firstName, lastName and email are always written
 * as strings. Every other field is written only when it is Optional.Present, and Absent ones are
 * left out of the JSON entirely. Nested values are built by stacking wrappers from the inside out:
 * obj() adds the object braces, list() an array, nullable() permits a JSON null, and present()
 * unwraps the Optional.
 */
package app.graphql.adapter

import booking.request.PrimaryGuestRequest
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object GuestProfileInputAdapter : Adapter<PrimaryGuestRequest> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryGuestRequest {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: PrimaryGuestRequest) {
    writer.name("firstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.phones is Optional.Present) {
      writer.name("phones")
      // Each phone element is written through CardIdentifierInputAdapter. Present(null) emits
      // "phones": null, and Present(emptyList()) emits "phones": [].
      CardIdentifierInputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.phones)
    }
    if (value.addresses is Optional.Present) {
      writer.name("addresses")
      // Each address becomes an object whose fields AddressInputAdapter writes, so that adapter's
      // rules for leaving out Absent fields apply inside every element.
      AddressInputAdapter.obj().list().nullable().present()
          .toJson(writer, customScalarAdapters, value.addresses)
    }
    if (value.loyaltyDetails is Optional.Present) {
      writer.name("loyaltyDetails")
      // loyaltyDetails is a single nested object rather than a list, so the chain has no list()
      // step.
      LoyaltyDetailsInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.loyaltyDetails)
    }
    if (value.guestId is Optional.Present) {
      writer.name("guestId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guestId)
    }
    if (value.enrollmentPreferences is Optional.Present) {
      writer.name("enrollmentPreferences")
      // enrollmentPreferences is written through MarketingPreferencesInputAdapter as one nullable
      // object.
      MarketingPreferencesInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.enrollmentPreferences)
    }
    if (value.partnerToken is Optional.Present) {
      writer.name("partnerToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.partnerToken)
    }
  }
}
