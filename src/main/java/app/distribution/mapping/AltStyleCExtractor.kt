/*
 * Reads the container styling from a close-button style and returns null when that style sets
 * none.
 */
package app.distribution.mapping

import network.model.CloseButtonStyles
import network.model.ContainerStylingProperties

internal object AltStyleCExtractor : (CloseButtonStyles) -> ContainerStylingProperties? {
    override fun invoke(style: CloseButtonStyles): ContainerStylingProperties? {
        return style.container
    }
}
