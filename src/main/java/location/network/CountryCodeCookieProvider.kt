package location.network

import kotlinx.coroutines.runBlocking
import oh0.e_2
import xh0.k2_2

class CountryCodeCookieProvider(
    private val cookiesStorage: e_2,
) : NetworkLocationProvider {

    suspend fun getCountryCodeAsync(): String? {
        val cookies = cookiesStorage.z0(k2_2.d("https://www.company.example"))
        // Only the first entry whose p() equals "akcc" is used; null when none match.
        return cookies.firstOrNull { it.p() == "akcc" }?.u()
    }

    override fun getCountryCodeSync(): String? {
        // Blocks the calling thread until the suspend lookup returns.
        return runBlocking { getCountryCodeAsync() }
    }
}
