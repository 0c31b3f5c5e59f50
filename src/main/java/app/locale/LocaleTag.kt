/*
 * Pairs a LocaleType with a string value in a serializable tag that equals another tag only when
 * both type and value match.
 */
package app.locale

import java.io.Serializable

class LocaleTag(
    val type: LocaleType,
    val value: String
) : Serializable {

    override fun equals(other: Any?) =
        if (other is LocaleTag) {
            this.type == other.type && this.value == other.value
        } else false

    /**
     * Combines both fields with multiplier 31, consistent with equals.
     */
    override fun hashCode() = type.hashCode() * 31 + value.hashCode()

    enum class LocaleType(
        val code: String
    ) {
        LANGUAGE("language")
    }

    companion object
}
