/*
 * Supplies the password screen models through Koin factories, each built fresh per lookup from the
 * account and credentials repositories.
 */
package app.account.modules

import account.AccountRepository
import account.password.reset.ActualResetPasswordScreenModel
import account.password.reset.ResetPasswordViewModel
import app.password.change.ActualChangePasswordScreenModel
import app.password.change.ChangePasswordScreenModel
import auth.CredentialsRepository
import org.koin.dsl.module

val profileModule = module {
    factory<ChangePasswordScreenModel> {
        ActualChangePasswordScreenModel(
            get<AccountRepository>(),
            get<CredentialsRepository>(),
        )
    }
    // The reset token arrives as the only factory parameter, so each resolution must pass it, and
    // each model stays tied to the token it was built with.
    factory<ResetPasswordViewModel> { (resetToken: String) ->
        ActualResetPasswordScreenModel(
            resetToken,
            get<AccountRepository>(),
            get<CredentialsRepository>(),
        )
    }
}
