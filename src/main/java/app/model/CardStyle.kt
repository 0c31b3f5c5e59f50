package app.model

/**
 * Route of the member card (MemberCardScreen); the rewards screen module registers the screen under it.
 */
data object CardStyle : NavRoute
