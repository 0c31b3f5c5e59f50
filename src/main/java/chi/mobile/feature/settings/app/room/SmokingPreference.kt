/*
 * Two-valued smoking choice; isSmoking is true only for Smoking.
 */
package chi.mobile.feature.settings.app.room

enum class SmokingPreference {
    Smoking,
    NonSmoking;

    val isSmoking: Boolean get() = this == Smoking
}
