/*
 * Defines the Apollo mutation that discards shopping carts by id and returns only a status string.
 * Apollo writes cartIds through serializeVariables, sends the document or id, and reads the reply
 * into Data via adapter().
 */
package cart

import app.booking.adapters.DiscardShoppingCartsMutationAdapter
import app.booking.adapters.DiscardShoppingCartsVariablesAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Mirrors [String!]! in the document: neither the list nor any of its elements may be null.
 */
data class DiscardShoppingCartsMutation(
    val cartIds: List<String>,
) : Mutation<DiscardShoppingCartsMutation.Data> {
    /**
     * discardShoppingCarts is nullable, so a reply without it still parses.
     */
    data class Data(
        val discardShoppingCarts: DiscardShoppingCarts?,
    ) : Mutation.Data

    data class DiscardShoppingCarts(
        val status: String,
    )

    override fun id(): String = "23fb5e5f342d7be5332b4d1c59e6675755db0943b6f96fb684ee7779a629bc2a"

    override fun document(): String = document

    override fun name(): String = "DiscardShoppingCarts"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun adapter(): Adapter<Data> = DiscardShoppingCartsMutationAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Passes this mutation so that the adapter can read cartIds and write it as the $cartIds
        // variable. The withDefaultValues flag is forwarded unchanged.
        DiscardShoppingCartsVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object {
        /**
         * The escaped \$cartIds keeps Kotlin from treating it as a string template. The getter
         * returns the same text on each call.
         */
        val document: String
            get() = "mutation DiscardShoppingCarts(\$cartIds: [String!]!) { discardShoppingCarts(cartIds: \$cartIds) { status } }"
    }
}
