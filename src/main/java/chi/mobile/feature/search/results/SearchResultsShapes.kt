/*
 * Holds one shape resource handle, built from ShapeKey.value1 when the object is first used.
 */
package chi.mobile.feature.search.results

import app.resources4.SymbolMap
import app.resources4.ResourceHandle
import app.resources4.TypedResourceKey

internal object SearchResultsShapes : TypedResourceKey<ResourceHandle> {
    private val details = SymbolMap()
    val shape = ResourceHandle(ShapeKey.value1)
}
