/*
 * Serializable record of one hotel photo: captions, category and room codes, cover and third-party
 * flags, and URLs at several sizes.
 */
package webapi.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name apart from the Kotlin class name; all fields but
 * categoryCode have defaults.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.model.HotelImage")
data class HotelImage(
    val caption: String? = null,
    val categoryCode: String?,
    val categoryGroups: List<String> = emptyList(),
    val customCaption: String? = null,
    val highResUrl: String? = null,
    val isCoverPhoto: Boolean = false,
    val isThirdPartyPhoto: Boolean = false,
    val mediumHighResUrl: String? = null,
    val name: String? = null,
    val roomCodes: List<String> = emptyList(),
    val seoAltTex: String? = null,
    val smallThumbUrl: String? = null,
    val thumbUrl: String? = null,
    val url: String? = null,
)
