/*
 * Enumerates the four alert styles: neutral, warning, success and brand.
 */
package chi.feature.base.ui

enum class ChoiceAlertType {
    TYPE_NEUTRAL,
    TYPE_WARNING,
    TYPE_SUCCESS,
    TYPE_BRAND
}
