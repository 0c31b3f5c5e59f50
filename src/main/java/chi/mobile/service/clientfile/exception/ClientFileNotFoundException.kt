package chi.mobile.service.clientfile.exception

import chi.mobile.service.base.exception.Errors as ServiceErrors
import chi.mobile.service.base.exception.ServiceException

/**
 * Thrown when a requested client file cannot be found.
 */
class ClientFileNotFoundException(
    message: String? = null,
    cause: Throwable? = null,
) : ServiceException.Business(ServiceErrors(), message, cause)
