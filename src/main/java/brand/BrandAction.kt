package brand

/**
 * What the about-brand page asks of its model.
 */
sealed interface BrandAction {
    /** Search for hotels of this brand: the brand becomes the search's only brand filter. */
    data class SelectBrand(
        val brandCode: String,
        val productCode: String?,
    ) : BrandAction
}
