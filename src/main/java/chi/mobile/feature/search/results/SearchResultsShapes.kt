package chi.mobile.feature.search.results

import resources.ResourceDetails
import app.resources4.ResourceHandle
import app.resources4.TypedResourceKey

/**
 * A single shape handle, typed as ResourceHandle to match the TypedResourceKey parameter.
 */
internal object SearchResultsShapes : TypedResourceKey<ResourceHandle> {
    private val details = ResourceDetails()
    val shape = ResourceHandle(SearchResultsShapeIds.shape)
}
