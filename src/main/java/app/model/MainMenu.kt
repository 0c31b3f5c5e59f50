package app.model

/** Route of account sign-up (navigation id 1). */
data object MainMenu : NavRoute
