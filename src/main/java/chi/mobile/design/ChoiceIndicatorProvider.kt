package chi.mobile.design

import app.resources4.ResourceHandle
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

internal object ChoiceIndicatorProvider : TypedResourceKey<ResourceHandle> {

    private val Registry = SymbolMap()
    /**
     * Built once when the object initializes; every read of indicator returns this instance.
     */
    private val DefaultIndicator = ResourceHandle(StyleRecords)

    val indicator: ResourceHandle get() {
        return DefaultIndicator
    }
}
