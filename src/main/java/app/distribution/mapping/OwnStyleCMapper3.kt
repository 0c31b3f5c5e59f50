/*
 * Maps a wrapped progress-indicator style to a wrapped container style by handing StyleCExtractor3
 * to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.ElementWrapper
import network.model.ProgressIndicatorStyles

internal object OwnStyleCMapper3 : (ElementWrapper<ProgressIndicatorStyles>) -> ElementWrapper<ContainerStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<ProgressIndicatorStyles>,
    ): ElementWrapper<ContainerStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, StyleCExtractor3)
    }
}
