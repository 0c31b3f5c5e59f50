/*
 * Defines one-shot outcomes a sign-up screen reacts to: navigation, phone calls, completion and
 * errors. EnrollmentError may carry an optional recovery button and a severity that separates
 * informational notices from errors.
 */
package signup

import app.model.NavRoute
import ui.displaytext.DisplayText

sealed interface Effect {
    data class Navigate(val screen: NavRoute) : Effect
    data class UnexpectedError(val title: DisplayText, val message: DisplayText) : Effect
    data class Call(val phone: String) : Effect
    data class Completed(val email: String) : Effect
    data class EnrollmentError(
        val title: DisplayText,
        val message: DisplayText,
        val recovery: ButtonConfig?,
        val severity: Severity
    ) : Effect {
        enum class Severity {
            Info,
            Error
        }
    }
}
