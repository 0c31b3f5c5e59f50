/*
 * Holds a single shared ResourceHandle, built from the style resource id, as a singleton typed
 * resource key.
 */
package app.di18

import app.resources4.ResourceHandle
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object ActionHolder : TypedResourceKey<ResourceHandle> {
    private val symbolMap = SymbolMap()
    val component = ResourceHandle(
        resourceId = StyleIds.styleResId
    )
}
