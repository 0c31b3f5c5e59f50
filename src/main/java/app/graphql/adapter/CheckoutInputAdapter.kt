/*
 * Serializes a CommitShoppingCartRequest into GraphQL input members. cartId is the one required
 * field, and every other field is written only when it is Optional.Present. Nested inputs for
 * payment, guest, insurance and the two tracking blocks go to their own adapters. Each is wrapped
 * by obj(), so it opens and closes its own JSON object, and by nullable(), so Present(null)
 * becomes a literal null. Only members are written, so the call must happen inside an object that
 * is already open, and fromJson always throws.
 */
package app.graphql.adapter

import booking.request.CommitShoppingCartRequest
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.optional
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object CheckoutInputAdapter: Adapter<CommitShoppingCartRequest> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = error("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommitShoppingCartRequest) {
        writer.name("cartId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cartId)
      if (value.paymentDetails is Optional.Present) {
        writer.name("paymentDetails")
        // The chain order matters: obj() adds the braces, nullable() handles a null value before
        // the nested adapter sees it, and optional() unwraps Present. An Absent value never gets
        // here, because the if-check skips both the key and the call.
        PaymentMethodInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.paymentDetails)
      }
      if (value.groupCode is Optional.Present) {
        writer.name("groupCode")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.groupCode)
      }
      if (value.guestDetails is Optional.Present) {
        writer.name("guestDetails")
        PrimaryGuestInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.guestDetails)
      }
      if (value.specialRequests is Optional.Present) {
        writer.name("specialRequests")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.specialRequests)
      }
      if (value.insurancePurchase is Optional.Present) {
        writer.name("insurancePurchase")
        ProductInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.insurancePurchase)
      }
      if (value.discountCode is Optional.Present) {
        writer.name("discountCode")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.discountCode)
      }
      if (value.singleUseCode is Optional.Present) {
        writer.name("singleUseCode")
        NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.singleUseCode)
      }
      if (value.cjTracking is Optional.Present) {
        writer.name("cjTracking")
        TrackingInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.cjTracking)
      }
      if (value.partnerizeTracking is Optional.Present) {
        writer.name("partnerizeTracking")
        ClickRefInputAdapter.obj().nullable().optional().toJson(writer, customScalarAdapters, value.partnerizeTracking)
      }
      // This field is a Boolean flag rather than an object, so Present(false) writes false, which
      // is distinct from leaving the key out.
      if (value.shareReservationWithPlanner is Optional.Present) {
        writer.name("shareReservationWithPlanner")
        NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.shareReservationWithPlanner)
      }
    }
}
