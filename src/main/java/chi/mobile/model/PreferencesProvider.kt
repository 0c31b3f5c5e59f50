package chi.mobile.model

interface PreferencesProvider {
    fun getSettings(): PricingSource
    /**
     * Keys come back as ImageCatalog values, not as plain strings.
     */
    fun getPreferenceKeys(): List<ImageCatalog>
}
