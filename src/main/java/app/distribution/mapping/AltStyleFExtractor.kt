/*
 * Reads the spacing styling from a creative-response style and returns null when that style sets
 * none.
 */
package app.distribution.mapping

import network.model.CreativeResponseStyles
import network.model.SpacingStylingProperties

internal object AltStyleFExtractor : (CreativeResponseStyles) -> SpacingStylingProperties? {
    override fun invoke(style: CreativeResponseStyles): SpacingStylingProperties? {
        return style.spacing
    }
}
