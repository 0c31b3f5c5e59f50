package app.graphql.adapters

import app.hotel.query2.UpdateGuestDetailsMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2

/**
 * Top-level data for UpdateGuestDetailsMutation. addOrUpdateGuest is nullable, so Data holds null
 * when the field is missing.
 */
object AddOrUpdateGuestDataAdapter: Adapter<UpdateGuestDetailsMutation.Data> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.Data {
        var addOrUpdateGuest: UpdateGuestDetailsMutation.AddOrUpdateGuest? = null
        while(true) {
            // Only index 0, addOrUpdateGuest, is read, and any other selectName result ends the
            // loop.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> addOrUpdateGuest = GuestDetailsDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateGuestDetailsMutation.Data(addOrUpdateGuest = addOrUpdateGuest)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestDetailsMutation.Data) {
        writer.name("addOrUpdateGuest")
        GuestDetailsDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.addOrUpdateGuest)
    }

    private val RESPONSE_NAMES = listOf("addOrUpdateGuest")
}
