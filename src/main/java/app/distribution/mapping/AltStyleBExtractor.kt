/*
 * Reads the border styling from a progress-indicator style and returns null when that style sets
 * none.
 */
package app.distribution.mapping

import network.model.BorderStylingProperties
import network.model.ProgressIndicatorStyles

internal object AltStyleBExtractor : (ProgressIndicatorStyles) -> BorderStylingProperties? {
    override fun invoke(style: ProgressIndicatorStyles): BorderStylingProperties? {
        return style.border
    }
}
