/*
 * Reads the flex-child styling from an indicator style and returns null when that style sets none.
 */
package app.distribution.mapping

import network.model.FlexChildStylingProperties
import network.model.IndicatorStyles

internal object AltStyleEExtractor2 : (IndicatorStyles) -> FlexChildStylingProperties? {
    override fun invoke(style: IndicatorStyles): FlexChildStylingProperties? {
        return style.flexChild
    }
}
