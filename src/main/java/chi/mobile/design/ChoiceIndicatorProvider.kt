package chi.mobile.design

import app.resources4.ResourceHandle
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

internal object ChoiceIndicatorProvider : TypedResourceKey<ResourceHandle> {

    private val Registry = SymbolMap()
    /**
     * Built once when the object initializes; every getIndicator call returns this instance.
     */
    private val DefaultIndicator = ResourceHandle(StyleRecords)

    override fun getIndicator(): ResourceHandle {
        return DefaultIndicator
    }
}
