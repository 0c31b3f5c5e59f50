/*
 * Serializes a PaymentDetailRequest as input-object fields. paymentType is always written, and
 * each of paymentCard, directBillPayment and loyaltyDetails is nested as an object only when its
 * Optional is Present. Each nested value is handed to its own input adapter: this adapter decides
 * which branches appear, and those adapters decide what goes inside them.
 */
package app.graphql.adapter

import booking.request.PaymentDetailRequest
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PaymentMethodInputAdapter : Adapter<PaymentDetailRequest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PaymentDetailRequest {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentDetailRequest,
    ) {
        writer.name("paymentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.paymentType)
        // More than one of the three branches can be written in the same request, and nothing here
        // checks them against paymentType.
        if (value.paymentCard is Optional.Present) {
            writer.name("paymentCard")
            // The adapter chain is built on each call. obj() wraps PaymentCardInputAdapter's bare
            // fields in braces, and nullable() lets Present(null) write null.
            val adapter = PaymentCardInputAdapter.obj().nullable().present()
            adapter.toJson(writer, customScalarAdapters, value.paymentCard)
        }
        if (value.directBillPayment is Optional.Present) {
            writer.name("directBillPayment")
            val adapter = ChargeInputAdapter.obj().nullable().present()
            adapter.toJson(writer, customScalarAdapters, value.directBillPayment)
        }
        if (value.loyaltyDetails is Optional.Present) {
            writer.name("loyaltyDetails")
            val adapter = LoyaltyDetailsInputAdapter.obj().nullable().present()
            adapter.toJson(writer, customScalarAdapters, value.loyaltyDetails)
        }
    }
}
