/*
 * Declares where countries and location images come from; @Throws exposes InterruptedException
 * from getLocationImages to Java callers as a checked exception.
 */
package app.value2

import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.response.LocationImagesServiceResponse

interface ValueRepository {
    suspend fun getCountries(): List<Country>

    @Throws(InterruptedException::class)
    suspend fun getLocationImages(
        city: String?,
        subdivision: String?,
        country: String?,
        tag: String?,
        allowFallback: Boolean): LocationImagesServiceResponse

}
