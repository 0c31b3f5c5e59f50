/*
 * Reads the container styling from a creative-response style and returns null when the style
 * leaves it unset.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.CreativeResponseStyles

internal object AltStyleCExtractor2 : (CreativeResponseStyles) -> ContainerStylingProperties? {
    override fun invoke(style: CreativeResponseStyles): ContainerStylingProperties? {
        return style.container
    }
}
