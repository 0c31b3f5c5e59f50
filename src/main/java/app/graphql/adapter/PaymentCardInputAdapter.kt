package app.graphql.adapter

import booking.request.PaymentCardRequest
import qx.Adapter
import qx.Adapters
import qx.CustomScalarAdapters
import qx.Optional
import ux.JsonReader
import ux.JsonWriter

/**
 * Serialize-only. Reading always throws IllegalStateException.
 */
object PaymentCardInputAdapter : Adapter<PaymentCardRequest> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PaymentCardRequest {
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentCardRequest,
    ) {
        // cardType, cardNumber, cardName and both expiration fields are always written. Only
        // cardCVV and billingAddress depend on Present.
        writer.A0("cardType")
        Adapters.a.toJson(writer, customScalarAdapters, value.cardType)
        writer.A0("cardNumber")
        Adapters.a.toJson(writer, customScalarAdapters, value.cardNumber)
        writer.A0("cardName")
        Adapters.a.toJson(writer, customScalarAdapters, value.cardName)
        writer.A0("expirationMonth")
        // One Adapters.b value serves both expiration fields.
        val intAdapter = Adapters.b
        intAdapter.toJson(writer, customScalarAdapters, value.expirationMonth)
        writer.A0("expirationYear")
        intAdapter.toJson(writer, customScalarAdapters, value.expirationYear)
        if (value.cardCVV is Optional.Present) {
            writer.A0("cardCVV")
            val adapter = Adapters.e(Adapters.i)
            adapter.toJson(writer, customScalarAdapters, value.cardCVV)
        }
        if (value.billingAddress is Optional.Present) {
            writer.A0("billingAddress")
            // The billing address is nested through AddressInputAdapter.
            val adapter = Adapters.e(Adapters.b(Adapters.d(AddressInputAdapter)))
            adapter.toJson(writer, customScalarAdapters, value.billingAddress)
        }
    }
}
