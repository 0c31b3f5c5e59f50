package chi.mobile.feature.authentication

import mfa2.NetworkException

/**
 * Exception that is thrown whenever a MFA Challenge is not fulfilled.
 */
class MFAChallengeCancelledException(message: String?): Exception(message), NetworkException
