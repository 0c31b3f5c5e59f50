package chi.mobile.feature.property.screen

import androidx.compose.runtime.t5_2
import app.compose.state.b
import on0.a
import on0.a_2

/**
 * Returns the parameters supplied by the remembered provider, or an empty holder
 * when there is no provider or it supplies none.
 */
internal fun currentParametersOrEmpty(currentParameters: t5_2<(() -> a_2)?>): a_2 =
    b(currentParameters)?.invoke() ?: a()
