package app.graphql.adapter

import booking.request.DiscountDetailsRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only adapter. Reading always throws IllegalStateException via error().
 */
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
        // An absent offerCode writes nothing, so the request leaves the field out instead of
        // sending a value for it.
        if (value.offerCode is Optional.Present) {
            writer.A0("offerCode")
            Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.offerCode)
        }
        if (value.couponCode is Optional.Present) {
            writer.A0("couponCode")
            Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.couponCode)
        }
    }
}
