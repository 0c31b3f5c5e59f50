/*
 * Immutable snapshot of the enrollment screen; since every field has a default, an empty instance
 * is a valid blank state.
 */
package app.enrollment

import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus

data class ConfirmationEnrollmentViewState(
    val onlineAccountStatus: OnlineAccountStatus? = null,
    val duplicateAccount: Boolean = false,
    val fullName: String? = null,
    val loyaltyNumber: String? = null,
    val email: String? = null,
    val didActivateMigratedRadissonAccount: Boolean = false,
)
