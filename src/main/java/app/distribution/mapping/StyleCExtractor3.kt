/*
 * Reads the container styling from a progress-indicator style, giving null when the style leaves
 * it unset.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.ProgressIndicatorStyles

internal object StyleCExtractor3 : (ProgressIndicatorStyles) -> ContainerStylingProperties? {
    override fun invoke(style: ProgressIndicatorStyles): ContainerStylingProperties? {
        return style.container
    }
}
