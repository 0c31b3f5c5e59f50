package route

import cafe.adriel.voyager.core.registry.ScreenProvider

/** Registry key of the checkout screen of the booking flow. */
data object CheckoutRoute : ScreenProvider
