package app.model

/**
 * Route of the sign-in screen: Action.SignIn opens it, and the account screen module registers
 * SignInScreen under it.
 */
data object LocationFix : NavRoute
