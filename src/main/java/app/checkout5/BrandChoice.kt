package app.checkout5

/**
 * Either a concrete brand with code and display name, or Default.
 */
sealed interface BrandChoice {
    /**
     * Represents a brand.
     *
     * @property code the code of the brand
     * @property displayName the string display name for the brand
     */
    data class Brand(
        val code: String,
        val displayName: String
    ): BrandChoice

    /**
     * The default brand.
     */
    data object Default: BrandChoice
}
