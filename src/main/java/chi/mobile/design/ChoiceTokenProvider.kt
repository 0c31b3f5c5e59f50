/*
 * Holds three FontResource styles (selected, disabled and default), each built from a ViewIds
 * value, on an object that implements TypedResourceKey<FontResource>.
 */
package chi.mobile.design

import app.resources4.FontResource
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object ChoiceTokenProvider : TypedResourceKey<FontResource> {
    private val tokenRegistry = SymbolMap()
    val selectedStyle = FontResource(ViewIds.viewIdB)
    val disabledStyle = FontResource(ViewIds.viewIdC)
    val defaultStyle = FontResource(ViewIds.viewIdA)
}
