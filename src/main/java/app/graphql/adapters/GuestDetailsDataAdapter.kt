package app.graphql.adapters

import app.hotel.query2.UpdateGuestDetailsMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader as JsonReader2
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2

/**
 * Reads the addOrUpdateGuest object. Its single field, guestDetails, is nullable and is parsed
 * through PrimaryGuestAdapter.
 */
object GuestDetailsDataAdapter: Adapter<UpdateGuestDetailsMutation.AddOrUpdateGuest> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateGuestDetailsMutation.AddOrUpdateGuest {
        var guestDetails: UpdateGuestDetailsMutation.GuestDetails? = null
        while(true) {
            // Index 0 is the only handled name, and anything else ends reading. A repeated
            // guestDetails replaces the earlier one.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> guestDetails = PrimaryGuestAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateGuestDetailsMutation.AddOrUpdateGuest(guestDetails = guestDetails)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: UpdateGuestDetailsMutation.AddOrUpdateGuest) {
        writer.name("guestDetails")
        PrimaryGuestAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.guestDetails)
    }

    private val RESPONSE_NAMES = listOf("guestDetails")
}
