/*
 * Reads the container styling from an indicator style and returns null when that style sets none.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.IndicatorStyles

internal object AltStyleCExtractor4 : (IndicatorStyles) -> ContainerStylingProperties? {
    override fun invoke(style: IndicatorStyles): ContainerStylingProperties? {
        return style.container
    }
}
