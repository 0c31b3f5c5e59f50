/*
 * Serialises the variables of GetHotelLowestLandeVoAvailabilityQuery as name/value pairs, in a
 * fixed key order, into a JSON object the caller has already opened. hotelCode, checkInDate,
 * checkOutDate, adults and rooms are written unconditionally through non-null adapters. Every
 * other variable is guarded by an Optional.Present check.
 */
package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

/**
 * Writes the query variables; optional ones are written only when present.
 */
public object HotelSearchInputWriter {
  public fun write(
    writer: JsonWriter,
    value: GetHotelLowestLandeVoAvailabilityQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("hotelCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)

    writer.name("checkInDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)

    writer.name("checkOutDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)

    // Example: Optional.Absent leaves clientFileId out of the JSON, while Optional.Present(null)
    // writes "clientFileId": null. present() unwraps the Optional before the nullable adapter
    // runs.
    if(value.clientFileId is Optional.Present) {
      writer.name("clientFileId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientFileId)
    }

    writer.name("adults")
    IntAdapter.toJson(writer, customScalarAdapters, value.adults)

    if(value.minors is Optional.Present) {
      writer.name("minors")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.minors)
    }

    if(value.ageOfMinors is Optional.Present) {
      writer.name("ageOfMinors")
      // The list itself may be null, but its elements go through IntAdapter, so each age must be a
      // non-null Int.
      IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ageOfMinors)
    }

    writer.name("rooms")
    // rooms, like adults, is a plain Int and is written whatever its value, zero included.
    IntAdapter.toJson(writer, customScalarAdapters, value.rooms)

    if(value.currencyCode is Optional.Present) {
      writer.name("currencyCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.currencyCode)
    }

    if(value.ratePlanCategories is Optional.Present) {
      writer.name("ratePlanCategories")
      // Unlike ageOfMinors, the elements here use NullableStringAdapter, so the list may contain
      // null entries as well as be null itself.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCategories)
    }

    if(value.ratePlanCodes is Optional.Present) {
      writer.name("ratePlanCodes")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ratePlanCodes)
    }

    if(value.offerCode is Optional.Present) {
      writer.name("offerCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.offerCode)
    }

    if(value.couponCode is Optional.Present) {
      writer.name("couponCode")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.couponCode)
    }
  }
}
