package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.IndicatorElement

/**
 * Returns null when no container is set. mapOwnStyle keeps the null.
 */
internal object AltStyleCExtractor4 : (IndicatorElement) -> ContainerStylingProperties? {
    override fun invoke(style: IndicatorElement): ContainerStylingProperties? {
        return style.container
    }
}
