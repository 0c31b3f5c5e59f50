package app.usersecurity.actual

import account.AccountApi
import app.auth.credentials.CredentialsProvider
import app.auth.credentials.CredentialsStorage
import app.di11.serviceModule
import app.mfa.AppComponent
import app.verification.FactorVerifier
import auth.CredentialsRepositoryImpl
import auth.storage.credentials.MemoryCredentialsStorage
import backend.Backend
import chi.mobile.model.OnlineAccountStatus
import chi.mobile.provider.webapi.exception.WebApiException
import chi.mobile.service.base.exception.ServiceException
import config.FeatureFlags
import crashreporting.CrashlyticsCaller
import io.ktor.client.HttpClient
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import mfa.MfaFactor
import model.ForgotUsernameRequest
import kotlinx.serialization.json.Json
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** Sign-in, sign-in help and change password: the web API through the account module's provider, answered by the stand-in. */
class ActualUserSecurityServiceTest {
    companion object {
        private lateinit var api: AccountApi

        @BeforeClass @JvmStatic
        fun start() {
            // The web API client as the network module builds it, on the stand-in's address.
            val client = HttpClient {
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; isLenient = true }) }
                install(DefaultRequest) { url(Backend.start()) }
            }
            val koin = koinApplication {
                modules(serviceModule, module { single<HttpClient>(named<AppComponent>()) { client } })
            }.koin
            api = koin.get(named<AppComponent>())
        }

        @AfterClass @JvmStatic
        fun stop() = Backend.stop()
    }

    private val credentials = CredentialsRepositoryImpl(object : CredentialsProvider {
        var storage: CredentialsStorage = MemoryCredentialsStorage()
        override fun saveCredentials(credentials: CredentialsStorage) { storage = credentials }
        override fun getCredentials(): CredentialsStorage = storage
    }, object : CrashlyticsCaller {
        override fun logMessage(message: String) {}
        override fun logException(exception: Exception) {}
    })

    private val service = ActualUserSecurityService(
        object : FactorVerifier {
            override suspend fun verify(factors: List<MfaFactor>) = error("no challenge expected")
        },
        api, api, credentials,
        object : FeatureFlags { override fun isMirivexEnabled() = false },
    )

    @Test
    fun theDemoAccountSignsInAndAWrongPasswordIsRefused() = runBlocking {
        val refused = service.authenticate("demo@example.com", "Wrong1234!")
        assertTrue(refused.exceptionOrNull() is WebApiException.Unauthorized)
        assertNull(credentials.getToken())

        val token = service.authenticate("demo@example.com", "Demo1234!").getOrThrow().accessToken
        assertTrue(!token.isNullOrEmpty())
        assertEquals(token, credentials.getToken())
        assertTrue(credentials.isAuthenticated())
    }

    @Test
    fun forgotUsernameFindsTheAccountByEmail() = runBlocking {
        assertEquals(OnlineAccountStatus.ACTIVE, service.forgotUsername(ForgotUsernameRequest("demo@example.com", null, null, null)))
        val unknown = runCatching { service.forgotUsername(ForgotUsernameRequest("nobody@example.com", null, null, null)) }
        assertTrue(unknown.exceptionOrNull() is ServiceException)
    }

    @Test
    fun aPasswordChangeNeedsTheCurrentPassword() = runBlocking {
        Backend.reset()
        service.authenticate("demo@example.com", "Demo1234!").getOrThrow()
        val refused = runCatching { service.changePassword("Wrong1234!", "Next1234!") }
        assertTrue(refused.exceptionOrNull() is ServiceException.Business)

        service.changePassword("Demo1234!", "Next1234!")
        assertTrue(service.authenticate("demo@example.com", "Next1234!").isSuccess)
        Backend.reset()
    }
}
