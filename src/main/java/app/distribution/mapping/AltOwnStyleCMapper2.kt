/*
 * Maps a wrapped creative-response style to a wrapped container style by handing
 * AltStyleCExtractor2 to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.CreativeResponseStyles
import network.model.ElementWrapper

internal object AltOwnStyleCMapper2 : (ElementWrapper<CreativeResponseStyles>) -> ElementWrapper<ContainerStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<CreativeResponseStyles>,
    ): ElementWrapper<ContainerStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, AltStyleCExtractor2)
    }
}
