/*
 * Reads the dimension styling from a progress-indicator style, giving null when the style leaves
 * it unset.
 */
package app.distribution.mapping

import network.model.DimensionStylingProperties
import network.model.ProgressIndicatorStyles

internal object StyleDExtractor : (ProgressIndicatorStyles) -> DimensionStylingProperties? {
    override fun invoke(style: ProgressIndicatorStyles): DimensionStylingProperties? {
        return style.dimension
    }
}
