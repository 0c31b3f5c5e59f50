/*
 * Maps a wrapped progress-indicator style to a wrapped dimension style by handing StyleDExtractor
 * to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.DimensionStylingProperties
import network.model.ElementWrapper
import network.model.ProgressIndicatorStyles

internal object OwnStyleDMapper : (ElementWrapper<ProgressIndicatorStyles>) -> ElementWrapper<DimensionStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<ProgressIndicatorStyles>,
    ): ElementWrapper<DimensionStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, StyleDExtractor)
    }
}
