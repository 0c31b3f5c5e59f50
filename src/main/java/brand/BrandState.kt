package brand

import configs.BrandInfo2

/**
 * What the about-brand page shows: loading, an error, or the loaded brand page.
 */
sealed interface BrandState {
    data object Loading : BrandState

    data object Error : BrandState

    /**
     * [productDetails] is the brand page's HTML body, empty when the brand has no page;
     * [info] is the brand's config entry, null when the brand is unknown.
     */
    data class Loaded(
        val productDetails: String,
        val info: BrandInfo2?,
    ) : BrandState
}
