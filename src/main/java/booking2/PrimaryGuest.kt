/*
 * Holds the main guest's name, email, phones, addresses and optional enrollment preferences; guest
 * ID and partner token may be null.
 */
package booking2

import chi.mobile.model.Address2

data class PrimaryGuest(
    val guestId:String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phones:List<Phone>,
    val addresses:List<Address2>,
    val partnerToken:String?,
    val enrollmentPreferences: EnrollmentPreferences?
)
