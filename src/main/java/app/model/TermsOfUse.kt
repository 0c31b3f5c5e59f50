package app.model

/** Route of the terms of use page, linked from the settings list's legal section. */
data object TermsOfUse : NavRoute
