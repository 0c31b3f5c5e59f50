package app.model

/**
 * Route of the Rewards tab (RewardsScreen); the rewards screen module registers the screen under it.
 */
data object BaseStyle : NavRoute
