package app.checkout5

import reportform.CheckoutForm

/**
 * Actions the missing-activity report screen hands to its [FormViewModel].
 */
sealed interface ScreenAction {
    /**
     * Submits the report built from [form].
     */
    data class Action(val form: CheckoutForm) : ScreenAction
}
