/*
 * Reads and writes the top-level data of ModifyReservationMutation, whose only field is
 * modifyReservation. That field's object goes to ModifyReservationFieldsAdapter through
 * obj().nullable(), which opens and closes the JSON object around that adapter and lets the whole
 * result be null.
 */
package app.reservation.adapter

import cancelreservation.ModifyReservationMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ModifyReservationRootAdapter : Adapter<ModifyReservationMutation.Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ModifyReservationMutation.Data {
        var _modifyReservation: ModifyReservationMutation.ModifyReservation? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null modifyReservation and a missing field both leave the result null. A
                // present object without hotelId makes the nested adapter throw, which fails the
                // whole read.
                0 -> _modifyReservation = ModifyReservationFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ModifyReservationMutation.Data(_modifyReservation)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ModifyReservationMutation.Data,
    ) {
        writer.name("modifyReservation")
        ModifyReservationFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.modifyReservation)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "modifyReservation"
    )
}
