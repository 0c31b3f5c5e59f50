package app.model

/** Route of sign-in help (forgot username or password); a remote flag picks the new or the old screen. */
data object AccountHelp : NavRoute
