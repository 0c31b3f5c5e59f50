/*
 * Maps a wrapped progress-indicator style to a wrapped spacing style by handing StyleFExtractor to
 * mapOwnStyle.
 */
package app.distribution.mapping

import network.model.ElementWrapper
import network.model.ProgressIndicatorStyles
import network.model.SpacingStylingProperties

internal object OwnStyleFMapper : (ElementWrapper<ProgressIndicatorStyles>) -> ElementWrapper<SpacingStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<ProgressIndicatorStyles>,
    ): ElementWrapper<SpacingStylingProperties> {
        // The value and extra are each mapped on their own, and a null one gives null.
        return mapOwnStyle(ownStyle, StyleFExtractor)
    }
}
