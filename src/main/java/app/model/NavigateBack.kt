package app.model

/** Route of reporting missing stays or points; a remote flag picks the new or the old screen. */
data object NavigateBack : NavRoute
