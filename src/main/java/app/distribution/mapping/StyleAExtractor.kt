/*
 * Reads the background styling from a progress-indicator style, giving null when the style leaves
 * it unset.
 */
package app.distribution.mapping

import network.model.BackgroundStylingProperties
import network.model.ProgressIndicatorStyles

internal object StyleAExtractor : (ProgressIndicatorStyles) -> BackgroundStylingProperties? {
    override operator fun invoke(style: ProgressIndicatorStyles): BackgroundStylingProperties? {
        return style.background
    }
}
