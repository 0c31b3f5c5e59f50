package chi.mobile.feature.about.privacy

/** What the privacy screen asks its model to do. */
sealed interface PrivacyScreenAction {
    /** Show the privacy policy of [country] (one of the Ready state's countries). */
    data class SelectCountry(val country: String) : PrivacyScreenAction
}
