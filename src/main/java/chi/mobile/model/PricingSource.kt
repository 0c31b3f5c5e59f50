/*
 * Exposes an optional code and an optional ImageSizes breakdown.
 */
package chi.mobile.model

interface PricingSource {
    val code: String?
    val breakdown: ImageSizes?
}
