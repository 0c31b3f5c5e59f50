/*
 * Maps a wrapped indicator style to a wrapped flex-child style, reading each side through
 * AltStyleEExtractor2.
 */
package app.distribution.mapping

import network.model.ElementWrapper
import network.model.FlexChildStylingProperties
import network.model.IndicatorStyles

internal object AltOwnStyleEMapper2 : (ElementWrapper<IndicatorStyles>) -> ElementWrapper<FlexChildStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<IndicatorStyles>,
    ): ElementWrapper<FlexChildStylingProperties> {
        // The value and extra are converted independently, and a null one gives null.
        return mapOwnStyle(ownStyle, AltStyleEExtractor2)
    }
}
