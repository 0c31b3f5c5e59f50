/*
 * Maps a wrapped creative-response style to a wrapped spacing style by handing AltStyleFExtractor
 * to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.CreativeResponseStyles
import network.model.ElementWrapper
import network.model.SpacingStylingProperties

internal object AltOwnStyleFMapper : (ElementWrapper<CreativeResponseStyles>) -> ElementWrapper<SpacingStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<CreativeResponseStyles>,
    ): ElementWrapper<SpacingStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, AltStyleFExtractor)
    }
}
