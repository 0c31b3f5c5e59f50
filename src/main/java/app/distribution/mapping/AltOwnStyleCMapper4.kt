package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.ElementWrapper
import network.model.IndicatorElement

/**
 * Maps an indicator element's style to its container properties, for value and extra.
 */
internal object AltOwnStyleCMapper4 : (ElementWrapper<IndicatorElement>) -> ElementWrapper<ContainerStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<IndicatorElement>,
    ): ElementWrapper<ContainerStylingProperties> {
        return mapOwnStyle(ownStyle, AltStyleCExtractor4)
    }
}
