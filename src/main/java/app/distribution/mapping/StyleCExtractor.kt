/*
 * Reads the container styling from a toggle-button state-trigger style, giving null when it is
 * unset.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.ToggleButtonStateTriggerStyle

internal object StyleCExtractor : (ToggleButtonStateTriggerStyle) -> ContainerStylingProperties? {
    override fun invoke(style: ToggleButtonStateTriggerStyle): ContainerStylingProperties? {
        return style.container
    }
}
