/*
 * Combines a remote value service with a persistence cache: countries are read from the cache
 * first, while location images always come straight from the service.
 */
package app.value2

import app.booking.api.ValueService
import com.drabenix.androiddata.service.webapi.model.Country
import com.drabenix.androiddata.service.webapi.model.response.LocationImagesServiceResponse
import java.util.concurrent.TimeUnit
import persistence.PersistenceManager

class DefaultValueRepository(
    private val valueService: ValueService,
    private val persistenceManager: PersistenceManager
) : ValueRepository {

    // Cached countries are used when present; a non-empty fetch result is cached for one hour.
    override suspend fun getCountries(): List<Country> =
        persistenceManager.get("value.countries", Array<Country>::class.java)?.toList()
            ?: valueService.getCountries().also { countries ->
                if (countries.isNotEmpty()) {
                    // The array is stored because the read above asks for Array<Country>, and the
                    // key must match that read. Empty results are not stored, so after an empty
                    // fetch the next call asks the service again.
                    persistenceManager.put(
                        "value.countries",
                        countries.toTypedArray(),
                        TimeUnit.HOURS.toMillis(1)
                    )
                }
            }

    /**
     * Forwards all arguments unchanged, with no caching.
     */
    @Throws(InterruptedException::class)
    override suspend fun getLocationImages(
        city: String?,
        subdivision: String?,
        country: String?,
        tag: String?,
        allowFallback: Boolean
    ): LocationImagesServiceResponse =
        valueService.getLocationImages(
            city,
            subdivision,
            country,
            tag,
            allowFallback)

}
