/*
 * Maps a wrapped toggle-button state-trigger style to a wrapped container style by handing
 * StyleCExtractor to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.ContainerStylingProperties
import network.model.ElementWrapper
import network.model.ToggleButtonStateTriggerStyle

internal object OwnStyleCMapper : (ElementWrapper<ToggleButtonStateTriggerStyle>) -> ElementWrapper<ContainerStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<ToggleButtonStateTriggerStyle>,
    ): ElementWrapper<ContainerStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, StyleCExtractor)
    }
}
