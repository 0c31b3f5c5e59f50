/*
 * Models a serializable stack as either a named stack with a qualifier or an undefined marker.
 * Fixed serial names keep the polymorphic type discriminator independent of class renames, and
 * companion factories build the preset stacks.
 */
package chi.mobile.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface Stack {
    @Serializable
    @SerialName("chi.mobile.environment.Stack.Named")
    data class Named(
        val name: String,
        val qualifier: String,
    ) : Stack

    @Serializable
    @SerialName("chi.mobile.environment.Stack.Undefined")
    data object Undefined : Stack

    companion object {
        /**
         * The qualifier defaults to the name, so create("Beta") gives qualifier "Beta", while
         * createBeta() gives the lowercase "beta".
         */
        fun create(name: String, qualifier: String = name) = Named(name, qualifier)
        fun createBeta() = Named("Beta", "beta")
        fun createEven() = Named("Even", "even")
        fun createOdd() = Named("Odd", "odd")
        fun undefined() = Undefined
    }
}
