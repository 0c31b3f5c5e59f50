package app.model

/** Route of the change-password screen; the password screen module registers ChangePasswordScreen under it. */
data object CompanyDetailsAdapter : NavRoute
