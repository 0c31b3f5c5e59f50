/*
 * Checks a language string against the language of the JVM's default locale, which is read again
 * on each call. Instances hold no state, so any two compare equal and share the class hash.
 */
package app.locale

import java.io.Serializable
import java.util.Locale

class CurrentLanguageMatcher : LanguageMatcher, Serializable {
    companion object {
        private const val LANGUAGE_CHARACTER_LENGTH = 2
        private const val FULL_LENGTH = 5
    }

    // Accepts either a bare language code ("en") or a language_REGION tag ("en_US").
    override fun matches(value: String): Boolean {
        return when (value.length) {
            LANGUAGE_CHARACTER_LENGTH -> {
                value == Locale.getDefault().language
            }
            // Compares only the text before the first underscore, so "en_US" matches an English
            // default locale; a five-character value without an underscore is compared whole.
            FULL_LENGTH -> {
                val result = value.substringBefore('_')
                result == Locale.getDefault().language
            }
            else -> {
                // Any other length, including an empty string, gives false.
                false
            }
        }
    }

    override fun equals(other: Any?) = other is CurrentLanguageMatcher

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
