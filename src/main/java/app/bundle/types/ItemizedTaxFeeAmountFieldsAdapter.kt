/*
 * Reads and writes nullable string arrays as navigation arguments, storing them in a Bundle
 * through state.BundleReader and state.BundleWriter. A single string value parses into a
 * one-element array, and repeated values are collected by appending to the earlier array.
 * Serialization encodes each element with ValueEncoder, and equality compares contents.
 */
package app.bundle.types

import android.os.Bundle

class ItemizedTaxFeeAmountFieldsAdapter : BaseNavType<Array<String>>(isNullableAllowed = true) {
    override fun typeName(): String = "string[]"
    override fun defaultValue(): Array<String> = arrayOf()

    override fun get(bundle: Bundle, key: String): Array<String>? {
        val savedStateHandle = state.BundleReader.of(bundle)
        // An absent key and a key stored with putNull both give null, so a null written by put
        // reads back as null rather than as an empty array.
        return if (state.BundleReader.contains(savedStateHandle, key) && !state.BundleReader.isNull(savedStateHandle, key)) {
            state.BundleReader.getStringArray(savedStateHandle, key)
        } else {
            null
        }
    }

    override fun fromString(value: String): Array<String> {
        return arrayOf(value)
    }

    override fun appendFromString(value: String, previousValue: Array<String>?): Array<String> {
        // With previousValue ["a"] and value "b" this gives ["a", "b"]; with no previous value it
        // gives ["b"].
        return previousValue?.plus(fromString(value)) ?: fromString(value)
    }

    override fun put(bundle: Bundle, key: String, value: Array<String>?) {
        val savedStateHandle = state.BundleWriter.of(bundle)
        value?.let { state.BundleWriter.putStringArray(savedStateHandle, key, it) } ?: state.BundleWriter.putNull(savedStateHandle, key)
    }

    override fun serialize(value: Array<String>?): List<String> {
        return value?.map { ValueEncoder.encode(it) } ?: emptyList()
    }

    override fun valueEquals(value: Array<String>?, other: Array<String>?): Boolean {
        // Compares element by element, so two distinct arrays with the same strings are equal, and
        // two nulls are equal too.
        return value.contentEquals(other)
    }
}
