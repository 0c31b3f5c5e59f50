package app.model

/** Route of the member's account: the More/profile tab of the main navigation. */
data object Account : NavRoute
