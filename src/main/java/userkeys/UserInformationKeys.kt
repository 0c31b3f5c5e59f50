package userkeys

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/**
 * Texts built from the guest's own details.
 */
object UserInformationKeys {
    /** First name then last name, the two arguments in that order. */
    val fullName: StringResource = StringResource(R.string.fullName)
}
