package app.model

/**
 * Route of the member offers list (MemberOffersScreen); the rewards screen module registers the screen under it.
 */
data object MemberOffersStyle : NavRoute
