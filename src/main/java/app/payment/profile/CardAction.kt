/*
 * Declares card actions; the only one confirms deleting the default card.
 */
package app.payment.profile

sealed interface CardAction {
    data object ConfirmDeleteDefaultCard : CardAction
}
