/*
 * Maps UpsellPromotionFields to and from a JSON object with one optional reservationPromotion key,
 * and passes the nested object to PromotionDetailsAdapter.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ReservationPromotionAdapter : Adapter<UpsellPromotionFields> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpsellPromotionFields {
        var __reservationPromotion: UpsellPromotionFields.ReservationPromotion? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null field before PromotionDetailsAdapter is
                // reached, and obj() then handles the braces of a non-null object.
                0 -> __reservationPromotion =
                    PromotionDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent key and an explicit null both give reservationPromotion = null.
        return UpsellPromotionFields(reservationPromotion = __reservationPromotion)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpsellPromotionFields,
    ) {
        writer.name("reservationPromotion")
        // Writing mirrors reading, so a null field is written as JSON null under the key.
        PromotionDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reservationPromotion)
    }

    private val RESPONSE_NAMES: List<String> = listOf("reservationPromotion")
}
