/*
 * Lets a suspending lambda serve as a FlowCollector by forwarding each emitted value to it.
 * Wrapper identity is ignored: equals and hashCode defer to the lambda.
 */
package chi.feature.base.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter

class FunctionFlowCollector4(
    private val function: suspend (Any?) -> Unit
): FlowCollector<Any?>, FunctionAdapter {
    override suspend fun emit(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Uses the delegate's hash, which keeps hashing consistent with delegate-based equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
