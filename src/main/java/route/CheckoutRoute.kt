package route

import screen.dsl.AppScreen

/**
 * Route of the checkout screen, shown once the shopping cart has been created; it carries nothing,
 * the screen reads the cart from the booking repository.
 */
data object CheckoutRoute : AppScreen
