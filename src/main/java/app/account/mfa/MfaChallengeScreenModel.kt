/*
 * Screen model contract for the MFA challenge; adds nothing to ScreenModelOwner.
 */
package app.account.mfa

import app.screenmodel.ScreenModelOwner

interface MfaChallengeScreenModel : ScreenModelOwner {
}
