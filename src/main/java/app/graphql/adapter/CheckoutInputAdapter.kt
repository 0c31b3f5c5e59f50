package app.graphql.adapter

import booking.request.CommitShoppingCartRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * Only cartId is required. Every other field is written only when Present, so a commit with
 * everything Absent sends cartId alone.
 */
object CheckoutInputAdapter: Adapter<CommitShoppingCartRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommitShoppingCartRequest) {
        writer.name("cartId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
      if (value.paymentDetails is Optional.Present) {
        writer.name("paymentDetails")
        // Nested objects go through Adapters.obj with the matching input adapter. Because of the
        // nullable wrapper, Present(null) writes null instead of an object.
        Adapters.optional(Adapters.nullable(Adapters.obj(
            PaymentMethodInputAdapter))).toJson(writer, customScalarAdapters, value.paymentDetails)
      }
      if (value.groupCode is Optional.Present) {
        writer.name("groupCode")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.groupCode)
      }
      if (value.guestDetails is Optional.Present) {
        writer.name("guestDetails")
        Adapters.optional(Adapters.nullable(Adapters.obj(
            PrimaryGuestInputAdapter))).toJson(writer, customScalarAdapters, value.guestDetails)
      }
      if (value.specialRequests is Optional.Present) {
        writer.name("specialRequests")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.specialRequests)
      }
      if (value.insurancePurchase is Optional.Present) {
        writer.name("insurancePurchase")
        Adapters.optional(Adapters.nullable(Adapters.obj(
            ProductInputAdapter))).toJson(writer, customScalarAdapters, value.insurancePurchase)
      }
      if (value.discountCode is Optional.Present) {
        writer.name("discountCode")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.discountCode)
      }
      if (value.singleUseCode is Optional.Present) {
        writer.name("singleUseCode")
        Adapters.optional(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.singleUseCode)
      }
      if (value.cjTracking is Optional.Present) {
        writer.name("cjTracking")
        // This reuses TrackingInputAdapter, so publisherId and advertiserId are required whenever
        // cjTracking is Present with a non-null value.
        Adapters.optional(Adapters.nullable(Adapters.obj(TrackingInputAdapter))).toJson(writer, customScalarAdapters, value.cjTracking)
      }
      if (value.partnerizeTracking is Optional.Present) {
        writer.name("partnerizeTracking")
        Adapters.optional(Adapters.nullable(Adapters.obj(
            ClickRefInputAdapter))).toJson(writer, customScalarAdapters, value.partnerizeTracking)
      }
      // Present(false) is sent as false, which differs from leaving the field out.
      if (value.shareReservationWithPlanner is Optional.Present) {
        writer.name("shareReservationWithPlanner")
        Adapters.optional(Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.shareReservationWithPlanner)
      }
    }
}
