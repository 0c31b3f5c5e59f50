package app.model

/**
 * Route of the sign-in help screen (forgot username or password) that AccountBrimeVexBridgeActivity
 * shows; the account screen module registers BrimeVexScreen under it.
 */
data object BrimeVexRoute : NavRoute

/** The name the account screen module registers the sign-in help screen under. */
typealias BookScreenModelContract = BrimeVexRoute
