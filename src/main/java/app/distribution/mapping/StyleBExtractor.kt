/*
 * Reads the border styling from a close-button style, giving null when it is unset.
 */
package app.distribution.mapping

import network.model.BorderStylingProperties
import network.model.CloseButtonStyles

internal object StyleBExtractor : (CloseButtonStyles) -> BorderStylingProperties? {
    override fun invoke(style: CloseButtonStyles): BorderStylingProperties? {
        return style.border
    }
}
