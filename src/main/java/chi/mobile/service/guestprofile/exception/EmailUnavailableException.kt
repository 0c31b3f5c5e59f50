package chi.mobile.service.guestprofile.exception

import chi.mobile.service.base.exception.Errors
import chi.mobile.service.base.exception.ServiceException

/**
 * Exception thrown when an email address cannot be used for the guest profile.
 */
class EmailUnavailableException(
    message: String? = null,
    cause: Throwable? = null,
) : ServiceException.Business(Errors(), message, cause)
