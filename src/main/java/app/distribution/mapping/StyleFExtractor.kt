/*
 * Reads the spacing styling from a progress-indicator style, giving null when that style sets
 * none.
 */
package app.distribution.mapping

import network.model.ProgressIndicatorStyles
import network.model.SpacingStylingProperties

internal object StyleFExtractor : (ProgressIndicatorStyles) -> SpacingStylingProperties? {
    override fun invoke(style: ProgressIndicatorStyles): SpacingStylingProperties? {
        return style.spacing
    }
}
