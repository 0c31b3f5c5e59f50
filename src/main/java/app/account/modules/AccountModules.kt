/*
 * Binds the account screen models into Koin and maps navigation keys to account screens in
 * Voyager's registry. Four file-private Koin modules each declare factories that build a screen
 * model from dependencies already in the container. rootModule folds them together with includes,
 * and it is the only way code outside this file reaches them. Every binding is a factory, so each
 * lookup builds a fresh model rather than sharing one. accountScreenModule is a separate registry
 * that picks a screen from the type of key that is pushed.
 */
package app.account.modules

import account.AccountRepository
import app.account.verify.VerifyEmailModel
import app.account.verify.VerifyEmailModelImpl
import app.analytics.client.TargetTracker
import app.guestprofile.GuestProfileFlowService
import app.model.BookScreenEvent
import app.model.BookScreenModelContract
import app.model.DeviceInfo
import app.model.LocationFix
import app.provider.ProviderLookupApi
import app.signup.ui.SignUpScreen
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.account.setup.ActualSetupOnlineAccountScreenModel
import chi.mobile.feature.account.setup.SetupOnlineAccountScreen
import chi.mobile.feature.account.setup.SetupOnlineAccountScreenModel
import chi.mobile.feature.account.signin.ActualSignInScreenModel
import chi.mobile.feature.account.signin.SignInScreen
import chi.mobile.feature.account.signin.SignInScreenModel
import chi.mobile.feature.account.signin.help.ActualBrimeVexScreenModel
import chi.mobile.feature.account.signin.help.BrimeVexScreen
import chi.mobile.feature.account.signin.help.BrimeVexScreenModel
import model.OnlineAccountTokenType2 as OnlineAccountTokenType
import org.koin.dsl.module
import signup.ActualSignUpWizardScreenModel
import signup.SignUpViewModel

private val signInModule = module {
    // Resolves the interface to the concrete setup model; GuestProfileFlowService must already be
    // bound elsewhere in the container, or Koin fails when this model is requested.
    factory<SetupOnlineAccountScreenModel> {
        ActualSetupOnlineAccountScreenModel(
            get<GuestProfileFlowService>(),
        )
    }
}

private val setupModule = module {
    factory<SignInScreenModel> {
        ActualSignInScreenModel(get<GuestProfileFlowService>(), get<AccountRepository>())
    }
    factory<BrimeVexScreenModel> { ActualBrimeVexScreenModel(get<AccountRepository>()) }
}

private val deletionModule = module {
    factory<SignUpViewModel> {
        ActualSignUpWizardScreenModel(
            get<ProviderLookupApi>(),
            get<GuestProfileFlowService>(),
            get<TargetTracker>(),
        )
    }
}

private val helpModule = module {
    // The e-mail and token are handed in as the first two factory parameters.
    factory<VerifyEmailModel> { (email: String, token: OnlineAccountTokenType) ->
        VerifyEmailModelImpl(
            email,
            token,
            get<AccountRepository>(),
        )
    }
}

val rootModule = module {
    includes(
        signInModule,
        setupModule,
        deletionModule,
        helpModule,
    )
}

val accountScreenModule = screenModule {
    // Each lambda here ignores the key it receives, so every key of a registered type leads to the
    // same screen expression and none of the key's fields reach the screen.
    register<BookScreenEvent> { SetupOnlineAccountScreen }
    register<LocationFix> { SignInScreen }
    register<BookScreenModelContract> { BrimeVexScreen }
    register<DeviceInfo> { SignUpScreen }
}
