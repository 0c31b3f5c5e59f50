/*
 * Describes a time span as optional minimum and maximum Decimal values in one TimeUnit, and
 * converts it to and from JSON through one lazily built shared Json instance.
 */
package configs

import decimal.Decimal
import decimal.DecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("chi.mobile.service.configs.model.TimeFrame")
data class TimeFrame(
    @Serializable(with = DecimalSerializer::class)
    val timeValueMin: Decimal? = null,
    @Serializable(with = DecimalSerializer::class)
    val timeValueMax: Decimal? = null,
    val timeUnit: TimeUnit
) {
    companion object {
        private val json by lazy {
            // Input keys with no matching property are skipped instead of failing decode.
            Json { ignoreUnknownKeys = true }
        }

        @JvmStatic
        fun decode(value: String): TimeFrame = json.decodeFromString(serializer(), value)
    }

    /**
     * Uses the same Json instance as decode, so its output reads back through decode.
     */
    fun toJson(): String = json.encodeToString(serializer(), this)
}
