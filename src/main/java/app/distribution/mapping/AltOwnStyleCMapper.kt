/*
 * Maps a wrapped close-button style to its wrapped container style, reading each side through
 * AltStyleCExtractor.
 */
package app.distribution.mapping

import network.model.CloseButtonStyles
import network.model.ContainerStylingProperties
import network.model.ElementWrapper

internal object AltOwnStyleCMapper : (ElementWrapper<CloseButtonStyles>) -> ElementWrapper<ContainerStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<CloseButtonStyles>,
    ): ElementWrapper<ContainerStylingProperties> {
        // The value and extra are converted independently, and either one that is null stays null.
        return mapOwnStyle(ownStyle, AltStyleCExtractor)
    }
}
