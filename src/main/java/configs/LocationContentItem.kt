/*
 * Carries one piece of location content (an image, title, text and link) as a serializable record,
 * also reachable as LocationContentItem2.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the four fields has a default, so decoding fails if any one is missing.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.LocationContentItem")
data class LocationContentItem(
    val image: String,
    val title: String,
    val text: String,
    val url: String
)

/** Callers name this class LocationContentItem2. */
typealias LocationContentItem2 = LocationContentItem
