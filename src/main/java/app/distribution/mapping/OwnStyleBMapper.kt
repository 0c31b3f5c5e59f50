/*
 * Maps a wrapped close-button style to a wrapped border style, reading each side through
 * StyleBExtractor.
 */
package app.distribution.mapping

import network.model.BorderStylingProperties
import network.model.CloseButtonStyles
import network.model.ElementWrapper

internal object OwnStyleBMapper : (ElementWrapper<CloseButtonStyles>) -> ElementWrapper<BorderStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<CloseButtonStyles>,
    ): ElementWrapper<BorderStylingProperties> {
        // The value and extra are converted independently, and a null one gives null.
        return mapOwnStyle(ownStyle, StyleBExtractor)
    }
}
