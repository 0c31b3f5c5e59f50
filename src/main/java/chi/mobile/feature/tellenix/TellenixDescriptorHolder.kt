/*
 * Resource key object exposing one icon descriptor built from the default page icon.
 */
package chi.mobile.feature.tellenix

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object TellenixDescriptorHolder : TypedResourceKey<Icon2> {
  private val symbolMap = SymbolMap()
  val descriptor = Icon2(TellenixPageIcons.default)
}
