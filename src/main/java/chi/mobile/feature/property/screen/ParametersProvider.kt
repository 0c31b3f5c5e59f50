package chi.mobile.feature.property.screen

import androidx.compose.runtime.State
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.parameter.ParametersHolder

/**
 * Returns the parameters supplied by the remembered provider, or an empty holder
 * when there is no provider or it supplies none.
 */
internal fun currentParametersOrEmpty(currentParameters: State<(() -> ParametersHolder)?>): ParametersHolder =
    currentParameters.value?.invoke() ?: emptyParametersHolder()
