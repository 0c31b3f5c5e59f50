/*
 * Sealed set of three singleton origins, Init, Internal and External, for exhaustive when checks.
 */
package chi.mobile.feature.support.feedback

sealed interface FeedbackOrigin {
    data object Init : FeedbackOrigin

    data object Internal : FeedbackOrigin

    data object External : FeedbackOrigin
}
