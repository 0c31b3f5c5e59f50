/*
 * Uses the same read and write logic as TimeRestrictionAdapter but builds a CheckOutPolicy. The
 * field loop fills time and unrestricted by selectName index, and toJson emits them in FIELD_NAMES
 * order, leaving the enclosing object to the caller.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TimeRestrictionV2Adapter : Adapter<FetchHotelQuery.CheckOutPolicy> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchHotelQuery.CheckOutPolicy {
      // No field is required here, so any missing one stays null.
      var time: kotlin.String? = null
      var unrestricted: kotlin.Boolean? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> time = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unrestricted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FetchHotelQuery.CheckOutPolicy(
        time = time,
        unrestricted = unrestricted
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchHotelQuery.CheckOutPolicy) {
      writer.name("time")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.time)
      writer.name("unrestricted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.unrestricted)
    }

    /**
     * Positions here are the indices 0 and 1 matched in fromJson, so the two must change together.
     */
    private val FIELD_NAMES = listOf(
      "time",
      "unrestricted"
    )
  }
