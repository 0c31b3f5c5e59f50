/*
 * Converts the modifyReservation result of ModifyReservationMutation, which has a required hotelId
 * and an optional cartId. fromJson collects fields by their RESPONSE_NAMES index until selectName
 * stops matching, then builds the model. toJson writes hotelId then cartId, and writes cartId even
 * when it is null. ModifyReservationRootAdapter reaches this adapter through obj().nullable().
 */
package app.reservation.adapter

import cancelreservation.ModifyReservationMutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ModifyReservationFieldsAdapter : Adapter<ModifyReservationMutation.ModifyReservation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ModifyReservationMutation.ModifyReservation {
        var _hotelId: String? = null
        var _cartId: String? = null
        while (true) {
            // Index 0 is hotelId and 1 is cartId. For {"hotelId":"h1"}, cartId stays null and the
            // result is valid. For {"cartId":"c1"} alone, the missingField check below throws.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _hotelId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _cartId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ModifyReservationMutation.ModifyReservation(
            // hotelId is required; a missing value fails the read
            hotelId = _hotelId ?: missingField(reader, "hotelId"),
            cartId = _cartId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ModifyReservationMutation.ModifyReservation,
    ) {
        writer.name("hotelId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
        writer.name("cartId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cartId)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "hotelId",
        "cartId"
    )
}
