/*
 * Writes an UpdateRoomPreferencesRequest as GraphQL input members in which every field is
 * optional. An all-Absent request therefore writes no keys, and the caller's object stays empty.
 * Smoking preference and bed count use the nullable scalar adapters, while bedPreference goes
 * through TokenWrapperAdapter.
 */
package app.graphql.adapter

import booking.request.UpdateRoomPreferencesRequest
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoomPreferenceInputAdapter: Adapter<UpdateRoomPreferencesRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateRoomPreferencesRequest) {
      if (value.smokingPreference is Optional.Present) {
        writer.name("smokingPreference")
        NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.smokingPreference)
      }
      if (value.bedPreference is Optional.Present) {
        writer.name("bedPreference")
        // Unlike the nested input adapters, no obj() wrapper is applied here. nullable() turns
        // Present(null) into a JSON null without calling TokenWrapperAdapter.
        TokenWrapperAdapter.nullable().optional().toJson(writer, customScalarAdapters, value.bedPreference)
      }
      if (value.numberOfBedsPreference is Optional.Present) {
        writer.name("numberOfBedsPreference")
        NullableIntAdapter.optional().toJson(writer, customScalarAdapters, value.numberOfBedsPreference)
      }
    }
}
