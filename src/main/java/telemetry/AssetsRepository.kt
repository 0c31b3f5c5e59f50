/*
 * Fetches remote icons against a cached ETag and downloads custom font files.
 */
package telemetry

import init.model.FontDownloadResult
import jo0.y_2
import xl0.i0_2

interface AssetsRepository {
    suspend fun fetchIcon(@y_2 iconUrl: String, cachedETag: String): FontDownloadResult
    suspend fun downloadFont(@y_2 customFontUrl: String): i0_2
}
