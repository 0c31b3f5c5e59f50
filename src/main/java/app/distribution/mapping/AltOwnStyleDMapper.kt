/*
 * Maps a wrapped creative-response style to a wrapped dimension style by handing
 * AltStyleDExtractor to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.CreativeResponseStyles
import network.model.DimensionStylingProperties
import network.model.ElementWrapper

internal object AltOwnStyleDMapper : (ElementWrapper<CreativeResponseStyles>) -> ElementWrapper<DimensionStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<CreativeResponseStyles>,
    ): ElementWrapper<DimensionStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, AltStyleDExtractor)
    }
}
