/*
 * Reads the dimension styling from a creative-response style and returns null when the style
 * leaves it unset.
 */
package app.distribution.mapping

import network.model.CreativeResponseStyles
import network.model.DimensionStylingProperties

internal object AltStyleDExtractor : (CreativeResponseStyles) -> DimensionStylingProperties? {
    override fun invoke(style: CreativeResponseStyles): DimensionStylingProperties? {
        return style.dimension
    }
}
