package cart

import app.booking.adapters.DiscardShoppingCartsMutation_ResponseAdapter
import app.booking.adapters.DiscardShoppingCartsMutation_VariablesAdapter
import qx.a_2
import qx.d
import qx.k_2
import qx.v_2
import qx.y_2
import ux.g_2

/**
 * Discards several carts in one call. cartIds maps to [String!]!, so neither the list nor any
 * element may be null, though an empty list still fits the type.
 */
data class DiscardShoppingCartsMutation(
    val cartIds: List<String>,
) : v_2<DiscardShoppingCartsMutation.Data> {
    data class Data(
        val discardShoppingCarts: DiscardShoppingCarts?,
    ) : y_2.a_2

    data class DiscardShoppingCarts(
        val status: String,
    )

    override fun b(): String = "23fb5e5f342d7be5332b4d1c59e6675755db0943b6f96fb684ee7779a629bc2a"

    override fun c(): String = document

    override fun name(): String = "DiscardShoppingCarts"

    override fun a(): a_2<Data> = DiscardShoppingCartsMutation_ResponseAdapter.Data.d()

    override fun d(writer: g_2, customScalarAdapters: k_2, withDefaultValues: Boolean) {
        DiscardShoppingCartsMutation_VariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object {
        /**
         * "\$" stops Kotlin from treating $cartIds as a string template.
         */
        val document: String
            get() = "mutation DiscardShoppingCarts(\$cartIds: [String!]!) { discardShoppingCarts(cartIds: \$cartIds) { status } }"
    }
}
