/*
 * Business-category service error for a missing loyalty history, built with default error details
 * plus optional message and cause.
 */
package chi.mobile.service.dorranor.exception

import chi.mobile.service.base.exception.Errors as ServiceErrorDetails
import chi.mobile.service.base.exception.ServiceException

class LoyaltyHistoryNotFoundException(
    message: String? = null,
    cause: Throwable? = null
) : ServiceException.Business(
    ServiceErrorDetails(),
    message,
    cause
)
