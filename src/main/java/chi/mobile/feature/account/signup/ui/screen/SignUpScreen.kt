/*
 * Declares what each sign-up wizard step exposes: route text, screen name, validity and
 * enablement.
 */
package chi.mobile.feature.account.signup.ui.screen

import app.screenkey.ScreenKey
import ui.displaytext.DisplayText

interface SignUpScreen : ScreenKey {
    val route: DisplayText
    val screenName: String
    val isValid: Boolean
    val isEnabled: Boolean
}
