/*
 * Groups a contact's fax, email and primary phone; each may be null.
 */
package chi.mobile.model

data class ContactDetails(
    val faxNumber: String?,
    val emailAddress: String?,
    val primaryPhone: PhoneInfo?,
)
