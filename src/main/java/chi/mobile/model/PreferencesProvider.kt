/*
 * Exposes an optional PricingSource as settings and a list of ImageCatalog entries as
 * preferenceKeys.
 */
package chi.mobile.model

interface PreferencesProvider {
    val settings: PricingSource?
    val preferenceKeys: List<ImageCatalog>
}
