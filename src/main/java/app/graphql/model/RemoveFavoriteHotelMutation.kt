/*
 * Describes a GraphQL mutation that removes one hotel from the favorites, sending hotelCode as its
 * only variable and reading back a status string.
 */
package app.graphql.model

import app.mutation.adapter.DeleteFavoriteHotelsDataAdapter
import app.mutation.adapter.HotelCodeVariablesAdapter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

data class RemoveFavoriteHotelMutation(
    val hotelCode: String
) : Mutation<RemoveFavoriteHotelMutation.Data> {

    companion object {
        /**
         * The single code is wrapped in list brackets because deleteFavoriteHotels takes a list of
         * codes, so each request passes a one-element list.
         */
        fun document(): String = """
          mutation RemoveFavoriteHotel(${"$"}hotelCode: String!) { deleteFavoriteHotels(hotelCodes: [${"$"}hotelCode]) { status } }
        """.trimIndent();
    }

    override fun id(): String = "1cc4b38bec3ea0ef4bf648102ce834fb068169128ad579b4fc7832665e9ae21b"
    override fun document(): String = Companion.document()
    override fun name(): String = "RemoveFavoriteHotel"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Variable writing is delegated to HotelCodeVariablesAdapter, passing this object and
        // withDefaultValues unchanged. Writer failures surface as IOException.
        HotelCodeVariablesAdapter.writeData(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = DeleteFavoriteHotelsDataAdapter.obj()

    data class DeleteFavoriteHotels(
        val status: String
    )

    /**
     * deleteFavoriteHotels is nullable, so a null field in the response still yields a Data.
     */
    data class Data(
        val deleteFavoriteHotels: DeleteFavoriteHotels?
    ) : Mutation.Data
}
