package chi.mobile.service.guestprofile.exception

import chi.mobile.service.base.exception.Errors
import chi.mobile.service.base.exception.ServiceException

/**
 * Exception thrown when a loyalty account lookup returns no result.
 */
class LoyaltyAccountNotFoundException(
    message: String? = null,
    cause: Throwable? = null,
) : ServiceException.Business(Errors(), message, cause)
