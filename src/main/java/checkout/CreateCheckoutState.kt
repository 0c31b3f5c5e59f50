package checkout

/**
 * Where the create-checkout step stands: Idle while it is checked whether the booking context can
 * become a shopping cart, then Success (go on to checkout) or Failure (leave the screen).
 */
sealed interface CreateCheckoutState {

    data object Idle : CreateCheckoutState

    data object Success : CreateCheckoutState

    data object Failure : CreateCheckoutState
}
