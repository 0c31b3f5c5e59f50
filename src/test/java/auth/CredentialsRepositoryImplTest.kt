package auth

import app.auth.credentials.CredentialsProvider
import app.auth.credentials.CredentialsStorage
import auth.storage.credentials.MemoryCredentialsStorage
import crashreporting.CrashlyticsCaller
import credentials.Credentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CredentialsRepositoryImplTest {

    private class Provider(var storage: CredentialsStorage) : CredentialsProvider {
        override fun saveCredentials(credentials: CredentialsStorage) {
            storage = credentials
        }

        override fun getCredentials(): CredentialsStorage = storage
    }

    private class Log : CrashlyticsCaller {
        val messages = mutableListOf<String>()
        override fun logMessage(message: String) {
            messages += message
        }

        override fun logException(exception: Exception) {}
    }

    @Test
    fun signsInWithCompleteCredentialsOnly() {
        val log = Log()
        val repository = CredentialsRepositoryImpl(Provider(MemoryCredentialsStorage()), log)

        assertFalse(repository.isAuthenticated())
        assertEquals(listOf("Couldn't load cached credentials: No credentials (Memory)"), log.messages)

        repository.setCredentials(Credentials("demo", ""))
        assertFalse(repository.isAuthenticated())

        repository.setCredentials(Credentials("demo", "Demo1234!"))
        assertTrue(repository.isAuthenticated())
    }

    @Test
    fun restoresTheStoredSessionAndKeepsItsPasswordInStep() {
        val storage = MemoryCredentialsStorage().apply { setState(Credentials("demo", "Old1234!")) }
        val repository = CredentialsRepositoryImpl(Provider(storage), Log())

        // Nothing in memory yet: the stored credentials are loaded.
        assertTrue(repository.isAuthenticated())
        assertEquals(Credentials("demo", "Old1234!"), repository.getCredentials())

        // A changed password of the same user is written back to the storage.
        repository.setCredentials(Credentials("demo", "Demo1234!"))
        repository.syncStoredCredentials()
        assertEquals(Credentials("demo", "Demo1234!"), storage.getState())

        // Another user's credentials leave the storage alone.
        repository.setCredentials(Credentials("other", "Other1234!"))
        repository.syncStoredCredentials()
        assertEquals(Credentials("demo", "Demo1234!"), storage.getState())
    }

    @Test
    fun tokenAndSignOut() {
        val storage = MemoryCredentialsStorage().apply { setState(Credentials("demo", "Demo1234!")) }
        val provider = Provider(storage)
        val repository = CredentialsRepositoryImpl(provider, Log())

        assertNull(repository.getToken())
        repository.setToken("session-token")
        assertEquals("session-token", repository.tokenFlow().value)

        repository.signOut()
        assertFalse(storage.isLoading())
        assertTrue(provider.storage !== storage)
    }
}
