/*
 * Holds a single shared Icon2, whose drawable id is taken from DimenIds, as a singleton typed
 * resource key.
 */
package app.di18

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object ContextHolder : TypedResourceKey<Icon2> {
    private val symbolMap = SymbolMap()
    val component = Icon2(
        drawableResId = DimenIds.dimenResId
    )
}
