/*
 * Maps any input string to CmsItem.Empty without reading it.
 */
package chi.mobile.feature.property.screen

import screenmodel.CmsItem

object EmptyCmsItemMapper : (String) -> CmsItem {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER")
        it: String,
    ): CmsItem {
        return CmsItem.Empty
    }
}
