/*
 * Serializes a PaymentCardRequest as input-object fields. Card type, number and name are required
 * strings, and the expiration month and year are required integers. cardCVV and billingAddress are
 * written only when their Optional is Present, and billingAddress is nested as its own object
 * through AddressInputAdapter. Parsing is not supported.
 */
package app.graphql.adapter

import booking.request.PaymentCardRequest
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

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
        writer.name("cardType")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardType)
        writer.name("cardNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
        writer.name("cardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardName)
        writer.name("expirationMonth")
        // One IntAdapter value serves both expiration fields.
        val intAdapter = IntAdapter
        // The expiration fields are sent as JSON numbers, so a month of 7 is written as 7 rather
        // than as a padded string.
        intAdapter.toJson(writer, customScalarAdapters, value.expirationMonth)
        writer.name("expirationYear")
        intAdapter.toJson(writer, customScalarAdapters, value.expirationYear)
        // Absent leaves cardCVV out, while Present(null) writes cardCVV: null.
        if (value.cardCVV is Optional.Present) {
            writer.name("cardCVV")
            val adapter = NullableStringAdapter.present()
            adapter.toJson(writer, customScalarAdapters, value.cardCVV)
        }
        if (value.billingAddress is Optional.Present) {
            writer.name("billingAddress")
            // obj() opens and closes a nested object around AddressInputAdapter's fields,
            // nullable() writes null for Present(null), and present() unwraps the Optional.
            val adapter = AddressInputAdapter.obj().nullable().present()
            adapter.toJson(writer, customScalarAdapters, value.billingAddress)
        }
    }
}
