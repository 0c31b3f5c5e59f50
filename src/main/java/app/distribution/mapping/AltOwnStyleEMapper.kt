/*
 * Maps a wrapped creative-response style to a wrapped flex-child style by handing
 * AltStyleEExtractor to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.CreativeResponseStyles
import network.model.ElementWrapper
import network.model.FlexChildStylingProperties

internal object AltOwnStyleEMapper : (ElementWrapper<CreativeResponseStyles>) -> ElementWrapper<FlexChildStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<CreativeResponseStyles>,
    ): ElementWrapper<FlexChildStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, AltStyleEExtractor)
    }
}
