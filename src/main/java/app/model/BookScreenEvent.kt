package app.model

/** Route of the online-account setup for a member who has none yet (OnlineAccountSetupActivity). */
data object BookScreenEvent : NavRoute
