package app.model

/** Route of the delete-account screen; the deletion screen module builds a new AccountDeletionScreen for it. */
data object AccountDeletionEvent : NavRoute
