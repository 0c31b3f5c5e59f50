/*
 * Supplies Koin parameters by looking up the lambda from the Compose State on every call and
 * invoking it, falling back to an empty holder when none is found.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.runtime.State
import composestate.lambdaFromRememberedState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder

internal class CheckoutParamsProvider1(
    private val currentParameters: State<(() -> ParametersHolder)?>,
) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder =
        lambdaFromRememberedState(state = currentParameters)?.invoke() ?: emptyParametersHolder()

}
