package app.locale

/**
 * Tests whether a language string is accepted; CurrentLanguageMatcher implements it against the
 * default locale.
 */
interface LanguageMatcher {
    fun matches(value: String): Boolean
}
