/*
 * Reads and writes UpsellPromotionFields.ReservationPromotion as a JSON object with four optional
 * keys: three strings and a status of type UpsellStatus, converted by LabelEnumAdapter.
 * ReservationPromotionAdapter wraps this adapter in obj().nullable(), so it neither opens nor
 * closes the object itself.
 */
package app.hotel.graphql

import app.graphql.adapter.LabelEnumAdapter
import booking.request.UpsellStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

object PromotionDetailsAdapter : Adapter<UpsellPromotionFields.ReservationPromotion> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpsellPromotionFields.ReservationPromotion {
        var __reservationId: String? = null
        var __promotionUrl: String? = null
        var __status: UpsellStatus? = null
        var __description: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __reservationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> __promotionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Only status needs nullable() added, because the string fields use
                // NullableStringAdapter, which already accepts JSON null.
                2 -> __status = LabelEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> __description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No key is required, so an empty object yields a promotion with all four fields null.
        return UpsellPromotionFields.ReservationPromotion(
            reservationId = __reservationId,
            promotionUrl = __promotionUrl,
            status = __status,
            description = __description,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpsellPromotionFields.ReservationPromotion,
    ) {
        writer.name("reservationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reservationId)
        writer.name("promotionUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionUrl)
        writer.name("status")
        LabelEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    /**
     * The indices 0 to 3 in fromJson depend on this order. Reordering the list without changing
     * the when branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("reservationId", "promotionUrl", "status", "description")
}
