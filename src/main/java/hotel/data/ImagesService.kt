/*
 * Declares the suspending lookup of gallery content for hotel codes, keyed by code.
 */
package hotel.data

import chi.mobile.model.PreferencesProvider

interface ImagesService {
    suspend fun getImages(hotelIds: List<String>): Map<String, PreferencesProvider>
}
