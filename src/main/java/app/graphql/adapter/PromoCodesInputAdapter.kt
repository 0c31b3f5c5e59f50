/*
 * Serializes a DiscountDetailsRequest as input-object fields, writing offerCode and couponCode
 * each only when its Optional is Present, as either a string or null. fromJson throws.
 */
package app.graphql.adapter

import booking.request.DiscountDetailsRequest
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PromoCodesInputAdapter : Adapter<DiscountDetailsRequest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DiscountDetailsRequest {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DiscountDetailsRequest,
    ) {
        // With both codes Absent nothing is written, so an enclosing obj() adapter yields an empty
        // object. With offerCode Present and couponCode Absent, only offerCode appears.
        if (value.offerCode is Optional.Present) {
            writer.name("offerCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.offerCode)
        }
        if (value.couponCode is Optional.Present) {
            writer.name("couponCode")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.couponCode)
        }
    }
}
