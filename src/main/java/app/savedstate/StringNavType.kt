/*
 * Declares a non-nullable String navigation type whose bundle reads always return null and whose
 * writes store nothing.
 */
package app.savedstate

import android.os.Bundle
import app.bundle.types.NavType

object StringNavType : NavType<String>(isNullableAllowed = false) {

    override fun getDefaultValue(): String = "unknown"

    override fun getValueFromBundle(bundle: Bundle, key: String): String? {
        return null
    }

    /**
     * Serialization ignores the value and returns the same text for every string.
     */
    override fun serializeValue(value: String): String = "null"

    override fun putValueToBundle(bundle: Bundle, key: String, value: String) {
        // Nothing is written for this type.
    }
}
