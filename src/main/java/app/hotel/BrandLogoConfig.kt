/*
 * Resource ids for one brand's logo variants, each defaulting to 0.
 */
package app.hotel

data class BrandLogoConfig(
    var resId: Int = 0,
    var inverseResId: Int = 0,
    var mapResId: Int = 0,
    var placeholderLogoResId: Int = 0,
    var placeholderImageResId: Int = 0,
    var altResId: Int = 0
)
