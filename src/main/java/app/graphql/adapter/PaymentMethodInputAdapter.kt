package app.graphql.adapter

import booking.request.PaymentDetailRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only. Reading always throws IllegalStateException.
 */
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
        // paymentType is always written. paymentCard, directBillPayment and loyaltyDetails are
        // each written only when Present, so any combination, including none, can be sent.
        writer.A0("paymentType")
        Adapters.a.toJson(writer, customScalarAdapters, value.paymentType)
        if (value.paymentCard is Optional.Present) {
            writer.A0("paymentCard")
            // Each nested object goes through its own input adapter with the same wrapping.
            val adapter = Adapters.e(Adapters.b(Adapters.d(PaymentCardInputAdapter)))
            adapter.toJson(writer, customScalarAdapters, value.paymentCard)
        }
        if (value.directBillPayment is Optional.Present) {
            writer.A0("directBillPayment")
            val adapter = Adapters.e(Adapters.b(Adapters.d(ChargeInputAdapter)))
            adapter.toJson(writer, customScalarAdapters, value.directBillPayment)
        }
        if (value.loyaltyDetails is Optional.Present) {
            writer.A0("loyaltyDetails")
            val adapter = Adapters.e(Adapters.b(Adapters.d(LoyaltyDetailsInputAdapter)))
            adapter.toJson(writer, customScalarAdapters, value.loyaltyDetails)
        }
    }
}
