/*
 * Maps payment details between JSON and a PaymentDetails value: two nullable booleans plus a card
 * list whose elements go through CodeNameAdapter. Reading and writing build the same composed
 * adapter chain for the list, so both directions agree on nullability at each level.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL adapter for [GetHotelQuery.PaymentDetails].
 *
 * `paymentCards` is a nullable list of nullable objects read with [CodeNameAdapter].
 */

object PaymentPolicyAdapter: Adapter<GetHotelQuery.PaymentDetails> {

     /**
      * Index 2 must stay aligned with the paymentCards branch in fromJson, which uses a list
      * reader instead of the boolean one.
      */
     private val FIELD_NAMES = listOf("taxInclusive", "centralPaymentRequired", "paymentCards")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHotelQuery.PaymentDetails {
        var taxInclusive : Boolean? = null
        var centralPaymentRequired : Boolean? = null
        var paymentCards : List<GetHotelQuery.PaymentCard2?>? = null

        while(true){
            when(reader.selectName(FIELD_NAMES)){
                0 -> taxInclusive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> centralPaymentRequired =  NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // Read the chain inside out: obj() adds the begin and end object calls that
                // CodeNameAdapter does not make, nullable() allows a JSON null element, list()
                // reads the array, and the outer nullable() allows the whole member to be null.
                // For example, [null, {"code": "X"}] yields [null, PaymentCard2(code = "X", name =
                // null)].
                2 -> paymentCards = CodeNameAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.PaymentDetails(
            taxInclusive = taxInclusive,
            centralPaymentRequired = centralPaymentRequired,
            paymentCards = paymentCards
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelQuery.PaymentDetails
    ) {
        writer.name("taxInclusive")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.taxInclusive)
        writer.name("centralPaymentRequired")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.centralPaymentRequired)
        writer.name("paymentCards")
        CodeNameAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.paymentCards)
    }
}
