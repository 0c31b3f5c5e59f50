package location.network

import kotlinx.coroutines.runBlocking
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Url

class CountryCodeCookieProvider(
    private val cookiesStorage: CookiesStorage,
) : NetworkLocationProvider {

    suspend fun getCountryCodeAsync(): String? {
        val cookies = cookiesStorage.get(Url("https://www.company.example"))
        // Only the first cookie named "akcc" is used; null when none match.
        return cookies.firstOrNull { it.name == "akcc" }?.value
    }

    override fun getCountryCodeSync(): String? {
        // Blocks the calling thread until the suspend lookup returns.
        return runBlocking { getCountryCodeAsync() }
    }
}
