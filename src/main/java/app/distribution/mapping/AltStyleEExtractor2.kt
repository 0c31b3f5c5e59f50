package app.distribution.mapping

import network.model.FlexChildStylingProperties
import network.model.IndicatorElement

/**
 * Returns null when flexChild is unset. mapOwnStyle keeps the null.
 */
internal object AltStyleEExtractor2 : (IndicatorElement) -> FlexChildStylingProperties? {
    override fun invoke(style: IndicatorElement): FlexChildStylingProperties? {
        return style.flexChild
    }
}
