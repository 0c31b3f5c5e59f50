/*
 * Turns a wrapped progress-indicator style into a wrapped border style by passing
 * AltStyleBExtractor to mapOwnStyle.
 */
package app.distribution.mapping

import network.model.BorderStylingProperties
import network.model.ElementWrapper
import network.model.ProgressIndicatorStyles

internal object AltOwnStyleBMapper : (ElementWrapper<ProgressIndicatorStyles>) -> ElementWrapper<BorderStylingProperties> {
    override fun invoke(
        ownStyle: ElementWrapper<ProgressIndicatorStyles>,
    ): ElementWrapper<BorderStylingProperties> {
        // The value and extra are mapped separately, and a null one stays null.
        return mapOwnStyle(ownStyle, AltStyleBExtractor)
    }
}
