package chi.mobile.service.guestprofile.exception

import chi.mobile.service.base.exception.Errors
import chi.mobile.service.base.exception.ServiceException

/**
 * Exception thrown when a loyalty account already exists.
 *
 * @property isFullMatch `true` when the existing account fully matched the
 *   supplied details, `false` otherwise.
 */
class LoyaltyAccountExistsException(
    val isFullMatch: Boolean = false,
    message: String? = null,
    cause: Throwable? = null,
) : ServiceException.Business(Errors(), message, cause)
