/*
 * Exposes the brand colour as a single Icon2 built from ColorIds.BRAND.
 */
package chi.mobile.feature.about.brands

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object BrandColors : TypedResourceKey<Icon2> {
    private val symbolMap = SymbolMap()
    val colors = Icon2(ColorIds.BRAND)
}
