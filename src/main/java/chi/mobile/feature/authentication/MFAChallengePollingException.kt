/*
 * Exception with an optional message, also typed as NetworkException.
 */
package chi.mobile.feature.authentication

import mfa2.NetworkException

class MFAChallengePollingException(message: String?): Exception(message), NetworkException
