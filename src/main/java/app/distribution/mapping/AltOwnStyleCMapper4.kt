/*
 * Maps a wrapped indicator style to a wrapped container style, reading each side through
 * AltStyleCExtractor4.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.ElementWrapper
import network.model.IndicatorStyles

internal object AltOwnStyleCMapper4 : (ElementWrapper<IndicatorStyles>) -> ElementWrapper<ContainerStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<IndicatorStyles>,
    ): ElementWrapper<ContainerStylingProperties> {
        // The value and extra are converted independently, and a null one gives null.
        return mapOwnStyle(ownStyle, AltStyleCExtractor4)
    }
}
