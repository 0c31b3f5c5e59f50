/*
 * Reads the flex-child styling from a creative-response style and returns null when the style
 * leaves it unset.
 */
package app.distribution.mapping

import network.model.CreativeResponseStyles
import network.model.FlexChildStylingProperties

internal object AltStyleEExtractor : (CreativeResponseStyles) -> FlexChildStylingProperties? {
    override fun invoke(style: CreativeResponseStyles): FlexChildStylingProperties? {
        return style.flexChild
    }
}
