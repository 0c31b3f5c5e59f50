/*
 * Converts the top-level UpdatePaymentCardsInfoMutation response to and from its Data class. Its
 * one field, updatePaymentCardsInfo, is passed to PaymentCardInfoItemAdapter as a nullable,
 * buffered nested object. The field is null in Data when it is missing or JSON null.
 */
package app.mutation.adapter

import app.graphql.model.UpdatePaymentCardsInfoMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object UpdatePaymentCardsInfoDataAdapter: Adapter<UpdatePaymentCardsInfoMutation.Data> {
    private val RESPONSE_FIELDS = listOf("updatePaymentCardsInfo")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): UpdatePaymentCardsInfoMutation.Data {
        var updatePaymentCardsInfo: UpdatePaymentCardsInfoMutation.UpdatePaymentCardsInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // obj(true) reads the whole nested object into a buffer before the inner adapter
                // runs, so that adapter may rewind over it. Any selectName result other than 0
                // ends the loop.
                0 -> updatePaymentCardsInfo = PaymentCardInfoItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdatePaymentCardsInfoMutation.Data(
            updatePaymentCardsInfo = updatePaymentCardsInfo,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePaymentCardsInfoMutation.Data) {
        writer.name("updatePaymentCardsInfo")
        // The field name is always written, and a null updatePaymentCardsInfo becomes JSON null.
        PaymentCardInfoItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updatePaymentCardsInfo)
    }
}
