/*
 * Describes a GraphQL mutation that calls modifyReservation with a reservation's confirmation id
 * and guest last name and reads back only the hotel id and cart id. The operation text, name and
 * id feed Apollo. ReservationLookupVariablesAdapter writes the two variables, and
 * ModifyReservationRootAdapter reads the response into Data.
 */
package cancelreservation

import app.reservation.adapter.ModifyReservationRootAdapter
import app.reservation.adapter.ReservationLookupVariablesAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

data class ModifyReservationMutation(
    val confirmationId: String,
    val guestLastName: String,
) : Mutation<ModifyReservationMutation.Data> {

    override fun name(): String = "ModifyReservation"

    override fun id(): String = "38842787b70cd97e859d608baa099aff3137326655c42dfb1beef9d5e08f39fc"

    override fun document(): String = Companion.document()

    /**
     * The response root is the data object typed as Mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = ModifyReservationRootAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writing $confirmationId and $guestLastName, both declared String!, is delegated;
        // withDefaultValues is handed on unchanged.
        ReservationLookupVariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object {
        fun document(): String {
            // Selects only hotelId and cartId, the two properties of ModifyReservation. The
            // arguments bind $confirmationId to confirmationId and $guestLastName to lastName.
            return "mutation ModifyReservation(\$confirmationId: String!, \$guestLastName: String!) { modifyReservation(confirmationId: \$confirmationId, lastName: \$guestLastName) { hotelId cartId } }"
        }
    }

    /**
     * hotelId is non-null, while cartId may be null in the response.
     */
    data class ModifyReservation(
        val hotelId: String,
        val cartId: String?,
    )

    /**
     * modifyReservation may be null, so callers must check it before reading hotelId.
     */
    data class Data(
        val modifyReservation: ModifyReservation?,
    ) : Mutation.Data
}
