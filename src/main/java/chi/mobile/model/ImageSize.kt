/*
 * Serializable pairing of an image URL with a decimal size.
 */
package chi.mobile.model

import decimal.Decimal
import decimal.DecimalSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ImageSize(val url: String, @Serializable(with = DecimalSerializer::class) val size: Decimal)
