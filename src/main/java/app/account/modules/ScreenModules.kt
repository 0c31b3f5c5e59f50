/*
 * Maps password navigation keys to screens: a reset key's token is copied into the screen it
 * opens, while the change-password key passes nothing to its screen.
 */
package app.account.modules

import account.password.reset.ResetPasswordScreen
import app.model.BookScreenAction
import app.model.CompanyDetailsAdapter
import app.password.change.ChangePasswordScreen
import cafe.adriel.voyager.core.registry.screenModule

val passwordScreenModule = screenModule {
    register<CompanyDetailsAdapter> { ChangePasswordScreen() }
    register<BookScreenAction> { ResetPasswordScreen(accountPasswordResetToken = it.token) }
}
