package app.model

/** Route of the support phone numbers list; supportModule registers its screen. */
data object PhoneNumbersRoute : NavRoute
