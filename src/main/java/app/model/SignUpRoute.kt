package app.model

/**
 * Route of the sign-up screen (create an account and join the loyalty program) that
 * AccountSignUpScreenBridgeActivity shows; the account screen module registers SignUpScreen under it.
 */
data object SignUpRoute : NavRoute

/** The name the account screen module registers the sign-up screen under. */
typealias DeviceInfo = SignUpRoute
