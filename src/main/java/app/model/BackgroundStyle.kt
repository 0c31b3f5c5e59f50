package app.model

/** Route of the multi-factor activation (MFAActivateActivity) for the member's email and phone. */
data class BackgroundStyle(
    val countryCode: String?,
    val emailAddress: String?,
    val phoneNumber: String?,
) : NavRoute
