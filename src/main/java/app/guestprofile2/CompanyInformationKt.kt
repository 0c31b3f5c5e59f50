/*
 * Extension that turns a null company record into an empty default instance.
 */
package app.guestprofile2

public fun GuestCompanyInformation?.companyInformationOrDefault(): GuestCompanyInformation {
    return this ?: GuestCompanyInformation()
}
