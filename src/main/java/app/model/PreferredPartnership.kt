package app.model

/** Route of the preferred-partnership page (PreferredPartnershipActivity). */
data object PreferredPartnership : NavRoute
