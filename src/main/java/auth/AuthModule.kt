package auth

import app.auth.credentials.CredentialsProvider
import app.auth.DelegatingAuthProvider
import app.auth.credentials.DefaultCredentialsProvider
import auth.storage.credentials.BiometricCredentialsStorage
import auth.storage.credentials.EncryptedCredentialsStorage
import mfa2.ChallengeResolver
import mfa2.ChallengeResolverFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import text.KeyStoreTextMapper
import text.TextMapper

private val authModule = module {

    declareAuthModule(module = this)
}

private val storageModule = module {
    declareStorageModule(module = this)
}

private fun declareAuthModule(module: Module) {
    // This is a singleton, so every consumer shares one token state and one credentials state.
    module.single<CredentialsRepository> {
        CredentialsRepositoryImpl(
            credentialsStorageProvider = get(),
            firebase = get(),
        )
    }
    // The account manager the Application and the Java screens ask for: the same credentials, with
    // the login criteria built from them.
    module.single<DelegatingAuthProvider> {
        DelegatingAuthProvider(androidContext(), get())
    }
    // The MFA challenge handler the legacy REST client waits on (one instance: it listens on the event bus).
    module.single<ChallengeResolver> { ChallengeResolverFactory.create() }
}

private fun declareStorageModule(module: Module) {
    // Each storage encrypts with its own key store key.
    module.single<TextMapper>(named<BiometricQualifier>()) { KeyStoreTextMapper("biometric") }
    module.single<TextMapper>(named<EncryptedQualifier>()) { KeyStoreTextMapper("encrypted") }
    module.single<CredentialsProvider> {
        DefaultCredentialsProvider(
            get(),
        )
    }
    module.single<BiometricCredentialsStorage> {
        // The second argument is resolved by qualifier, which keeps the biometric dependency apart
        // from the encrypted one.
        BiometricCredentialsStorage(
            get(),
            get(named<BiometricQualifier>()),
        )
    }
    module.single<EncryptedCredentialsStorage> {
        // The qualifier selects the encrypted variant of the second dependency.
        EncryptedCredentialsStorage(
            get(),
            get(named<EncryptedQualifier>()),
        )
    }
}

fun getModule(): Module = module {
    includes(authModule, storageModule)
}
