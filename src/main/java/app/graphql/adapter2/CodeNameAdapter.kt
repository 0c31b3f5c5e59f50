/*
 * Converts between a JSON object's `code` and `name` members and a PaymentCard2 value: fromJson
 * fills two nullable locals from the reader, and toJson writes the same two members back in a
 * fixed order.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL adapter for [GetHotelQuery.PaymentCard2] with the fields `code` and `name`.
 */


object CodeNameAdapter: Adapter<GetHotelQuery.PaymentCard2> {

    /**
     * The when branches in fromJson match on positions in this list, so reordering it means
     * renumbering those branches.
     */
    private val FIELD_NAMES = listOf("code", "name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetHotelQuery.PaymentCard2 {
        var code: String? = null
        var name: String? = null

        while (true) {
            // A member absent from the input leaves its local null, and a member that appears
            // twice keeps the later value; any result other than 0 or 1 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetHotelQuery.PaymentCard2(
            code = code,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetHotelQuery.PaymentCard2
    ) {
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

}
