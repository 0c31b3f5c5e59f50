/*
 * Shared Json instance for the service code, set to skip unknown keys when decoding.
 */
package chi.mobile.feature.search.destination.base.service

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

val json = Json { configureJson(this) }

private fun configureJson(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
}
