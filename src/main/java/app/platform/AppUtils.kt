/*
 * Stateless helper functions for hashing maps, formatting UTC timestamps, checking font families,
 * adjusting strings and describing errors.
 */
package app.platform

import android.graphics.Typeface
import retrofit2.HttpException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object AppUtils {

    // SHA-256 hex digest of the entries sorted by key, each written as "key:value"
    fun Map<String, String>.hashEntries(): String = MessageDigest
        .getInstance("SHA-256")
        .digest(entries
            .sortedWith { o1, o2 -> o1.key.compareTo(o2.key) }
            .joinToString("") { "${it.key}:${it.value}" }
            .toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

    /**
     * A new instance is built on each call, and the zone is set to UTC so that the literal 'Z'
     * suffix is correct.
     */
    fun createIsoDateFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    fun isCustomFontFamily(familyName: String): Boolean {
        val typefaceDefault = Typeface.create(familyName.lowercase(Locale.ENGLISH), Typeface.NORMAL)
        // A family name that the system cannot resolve falls back to Typeface.DEFAULT, which makes
        // this false.
        return typefaceDefault != Typeface.DEFAULT
    }

    fun String.capitalizeFirst() : String {
        var uppercaseFirstLetter = this
        if (this.isNotEmpty()) {
            // Title-casing changes only a lowercase first letter, so "élan" becomes "Élan"; an
            // empty string is returned unchanged.
            uppercaseFirstLetter = (if (this[0].isLowerCase()) this[0].titlecase(Locale.ENGLISH) else this[0].toString()) + uppercaseFirstLetter.substring(1)
        }
        return uppercaseFirstLetter
    }

    fun Throwable.isNotRateLimited(): Boolean {
        // False only for an HTTP 429 response; any other error counts as not rate limited.
        return this !is HttpException || this.code() != 429
    }

    fun String.stripNonAscii(): String = filter { it.code in 0..127 }

    fun Throwable.describeError(): String = when (this) {
        is HttpException -> {
            val errorCode = this.code()
            val errorMessage = this.message()
            // The body is read as a string, and a missing body prints as "null".
            val errorBody = this.response()?.errorBody()?.string()

            "ErrorCode: $errorCode, Message: $errorMessage, Body: $errorBody"
        }
        else -> {
            "$this, Stacktrace: ${this.stackTrace.contentToString()}"
        }
    }
}
