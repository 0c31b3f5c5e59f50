/*
 * Writes the variables of UpdatePaymentCardsInfoMutation: one paymentCardsInfo entry, written as a
 * string by StringAdapter.
 */
package app.mutation.adapter

import app.graphql.model.UpdatePaymentCardsInfoMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object PaymentCardsInfoQueryAdapter {
    fun writeData(
        writer: JsonWriter,
        value: UpdatePaymentCardsInfoMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // There is no Optional check around this entry, so paymentCardsInfo is written every time.
        writer.name("paymentCardsInfo")
        StringAdapter.toJson(writer, customScalarAdapters, value.paymentCardsInfo)
    }
}
