package chi.mobile.service.guestprofile.exception

import chi.mobile.service.base.exception.ServiceErrors
import chi.mobile.service.base.exception.ServiceException

/**
 * Exception thrown when a loyalty account lookup returns no result.
 */
class LoyaltyAccountNotFoundException(
    message: String? = null,
    cause: Throwable? = null,
) : ServiceException.Business(ServiceErrors(), message, cause)
