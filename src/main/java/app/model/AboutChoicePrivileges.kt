package app.model

/** Route of the about-the-loyalty-programme page (AboutChoicePrivilegesBridgeActivity). */
data object AboutChoicePrivileges : NavRoute
