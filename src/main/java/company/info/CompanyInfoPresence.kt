/*
 * Company info counts as present only when clientId and companyName both pass hasValue.
 */
package company.info

import app.guestprofile2.GuestCompanyInformation
import util.hasValue

internal fun GuestCompanyInformation.isPresent(): Boolean = clientId.hasValue() && companyName.hasValue()
