/*
 * Answers saved-state lookups from a Bundle, decoding each value through the NavType registered
 * for its key.
 */
package app.savedstate

import android.os.Bundle
import app.bundle.BundleReader
import app.bundle.types.NavType

internal class SavedStateValues(
    private val savedState: Bundle,
    private val typeMap: Map<String, NavType<*>>
) : SavedStateReader() {

    override fun containsKey(key: String): Boolean {
        return BundleReader.contains(BundleReader.wrap(savedState), key)
    }

    override fun getValue(key: String): Any? {
        // A key absent from typeMap yields null even if containsKey reports it present.
        val type = typeMap[key] ?: return null

        return type.getValueFromBundle(savedState, key)
    }
}
