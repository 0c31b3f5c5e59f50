/*
 * Maps a wrapped progress-indicator style to a wrapped background style, reading each side through
 * StyleAExtractor.
 */
package app.distribution.mapping

import network.model.BackgroundStylingProperties
import network.model.ElementWrapper
import network.model.ProgressIndicatorStyles

internal object OwnStyleAMapper : (ElementWrapper<ProgressIndicatorStyles>) -> ElementWrapper<BackgroundStylingProperties> {
    override fun invoke(ownStyle: ElementWrapper<ProgressIndicatorStyles>): ElementWrapper<BackgroundStylingProperties> {
        // The value and extra are converted independently, and a null one gives null.
        return mapOwnStyle(ownStyle, StyleAExtractor)
    }
}
