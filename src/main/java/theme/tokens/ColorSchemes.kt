/*
 * Resource key object exposing the light and dark color scheme handles, each wrapping its
 * ColorSchemeIds entry.
 */
package theme.tokens

import app.resources4.ResourceHandle
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object ColorSchemes : TypedResourceKey<ResourceHandle> {
  private val registry = SymbolMap()
  val light = ResourceHandle(ColorSchemeIds.light)
  val dark = ResourceHandle(ColorSchemeIds.dark)
}
