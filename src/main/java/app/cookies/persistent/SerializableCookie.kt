/*
 * Holds a cookie's attributes in a form kotlinx.serialization can encode and decode, with expires
 * stored as an HTTP date string through GMTDateSerializer.
 */
package app.cookies.persistent

import io.ktor.http.CookieEncoding
import io.ktor.util.date.GMTDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name stable if the class is renamed or moved.
 * createdAt has no default, so every encoded cookie must carry it.
 */
@Serializable
@SerialName("chi.mobile.network.http.cookies.persistent.SerializableCookie")
data class SerializableCookie(
    val name: String,
    val value: String,
    val encoding: CookieEncoding = CookieEncoding.URI_ENCODING,

    val maxAge: Int? = null,

    @Serializable(with = GMTDateSerializer::class)
    val expires: GMTDate? = null,

    val domain: String? = null,
    val path: String? = null,

    val secure: Boolean = false,
    val httpOnly: Boolean = false,

    val extensions: Map<String, String?> = emptyMap(),

    val createdAt: Long
)
