/*
 * Wraps a SharedPreferences store with typed getters and setters, plus a JSON layer for objects,
 * lists, sets and enum sets. Scalar values go straight to the store. Objects and collections are
 * serialized with Gson built from the shared gson builder, so writes and reads use the same enum,
 * date and collection adapters. Setters treat null as removal of the key and save through apply().
 * The companion exposes the reified list and set readers to the rest of the module.
 */
package com.drabenix.android.prefs

import android.content.Context
import android.content.SharedPreferences
import app.gson.CollectionTypeAdapterFactory
import app.gson.DateTimeTypeAdapter
import app.gson.EnumTypeAdapter
import app.gson.LocalDateTypeAdapter
import com.drabenix.android.model.enums.Brand
import com.drabenix.android.model.enums.SortOrder
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import com.drabenix.androiddata.service.webapi.model.enums.AddressType
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.HotelSectionType
import com.drabenix.androiddata.service.webapi.model.enums.LocationOptions
import com.drabenix.androiddata.service.webapi.model.enums.RateType
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.enums.SupportedCurrency
import com.drabenix.androiddata.service.webapi.model.enums.SupportedLanguage
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.gson.internal.ConstructorConstructor
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.lang.reflect.Type
import java.util.EnumSet

abstract class AbstractPreferences(private val sharedPreferences: SharedPreferences) {

    private val storedPreferences: SharedPreferences
        get() = sharedPreferences

    /**
     * Convenience constructor that backs the store with SecurePreferences.getDefaultInstance for
     * the given context.
     */
    constructor(context: Context) : this(SecurePreferences.getDefaultInstance(context))

    fun getFloat(key: String, defaultValue: Float): Float {
        return storedPreferences.getFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return storedPreferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return storedPreferences.getLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return storedPreferences.getString(key, defaultValue)
    }

    /**
     * Returns defaultValue when the key is absent or its string is reported blank. Otherwise it
     * parses the JSON with the given type, which should describe the EnumSet, and casts the
     * result. A parse error, or a result that is not an EnumSet, is caught and logged, and the
     * method then returns defaultValue.
     */
    protected open fun <T: Enum<T>> getEnumSet(key: String, defaultValue: EnumSet<T>?, type: Type): EnumSet<T>? {
        var result: EnumSet<T>? = defaultValue
        val stringEnumSet = getString(key, null)
        if (!StringUtils.isNullOrBlank(stringEnumSet)) {
            try {
                val enumSet = gson.create().fromJson<Any>(stringEnumSet, type)
                result = enumSet as EnumSet<T>?
            } catch (e: Exception) {
                Logger2.error("Failed to parse enum set: $type", e.message, e)
            }
        }
        return result
    }

    /**
     * Because T is reified, the anonymous TypeToken captures the concrete List<T> type that Gson
     * needs to build elements of T. Any non-empty string is parsed, and unlike in getEnumSet a
     * parse failure is not caught and reaches the caller.
     */
    protected inline fun <reified T> getList(key: String, defaultValue: List<T>?): List<T>? {
        var result: List<T>? = defaultValue
        val items = getString(key, null)
        if (items != null && items.isNotEmpty()) {
            val listType = object : TypeToken<List<T>>() {}.type
            result = gson.create().fromJson(items, listType)
        }
        return result
    }

    /**
     * Works like getList but for Set<T>, and skips parsing when the stored string is reported
     * blank. Parse failures here also propagate to the caller.
     */
    protected inline fun <reified T> getSet(key: String, defaultValue: Set<T>?): Set<T>? {
        var result: Set<T>? = defaultValue
        val items = getString(key, null)
        if (!StringUtils.isNullOrBlank(items)) {
            val collectionType = object : TypeToken<Set<T>>() {}.type
            result = gson.create().fromJson(items, collectionType)
        }
        return result
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return this.storedPreferences.getBoolean(key, defaultValue)
    }

    fun getSharedPreferences(): SharedPreferences {
        return sharedPreferences
    }

    /**
     * Checks contains first, so no editor is opened for a key that is not stored.
     */
    fun remove(key: String) {
        val stored = storedPreferences
        if (stored.contains(key)) {
            stored.edit().remove(key).apply()
        }
    }

    /**
     * The local editor shadows the storedPreferences property. A null value removes the key
     * instead of storing anything, so later reads return the caller's defaultValue.
     */
    fun putBoolean(key: String, value: Boolean?) {
        val storedPreferences = storedPreferences.edit()
        if (value == null) {
            storedPreferences.remove(key).apply()
        } else {
            storedPreferences.putBoolean(key, value).apply()
        }
    }

    fun putInt(key: String, value: Int?) {
        val storedPreferences = storedPreferences.edit()
        if (value == null) {
            storedPreferences.remove(key).apply()
        } else {
            storedPreferences.putInt(key, value).apply()
        }
    }

    fun putLong(key: String, value: Long?) {
        val storedPreferences = storedPreferences.edit()
        if (value == null) {
            storedPreferences.remove(key).apply()
        } else {
            storedPreferences.putLong(key, value).apply()
        }
    }

    /**
     * Null removes the key. Any other value is written as its Gson JSON string and must be read
     * back with the matching type.
     */
    protected open fun putObject(key: String, value: Any?) {
        if (value == null) {
            remove(key)
        } else {
            val g = gson.create()
            putString(key, g.toJson(value))
        }
    }

    fun putString(key: String, value: String?) {
        val storedPreferences = storedPreferences.edit()
        if (value == null) {
            storedPreferences.remove(key).apply()
        } else {
            storedPreferences.putString(key, value).apply()
        }
    }

    /**
     * Both null and an empty set remove the key, so a later getSet returns its defaultValue rather
     * than an empty set.
     */
    protected open fun putSet(key: String, value: Set<*>?) {
        if (value == null || value.isEmpty()) {
            putString(key, null)
        } else {
            val g = gson.create()
            putString(key, g.toJson(value))
        }
    }

    companion object {
        /**
         * These wrappers let module code that is not a subclass read lists and sets through the
         * protected reified getters.
         */
        internal inline fun <reified T> getListPreference(preferences: AbstractPreferences, key: String, defaultValue: List<T>?): List<T>? {
            return preferences.getList(key, defaultValue)
        }

        internal inline fun <reified T> getSetPreference(preferences: AbstractPreferences, key: String, defaultValue: Set<T>?): Set<T>? {
            return preferences.getSet(key, defaultValue)
        }

        /**
         * Each access builds a new lenient GsonBuilder, and each use in this class calls create()
         * on it, so no Gson instance is shared between calls. The collection factory and the
         * per-type enum and Joda date adapters are registered here so that stored JSON and parsed
         * values keep the same format.
         */
        val gson: GsonBuilder
            get() = GsonBuilder().setLenient()
                .registerTypeAdapterFactory(
                    CollectionTypeAdapterFactory(
                        ConstructorConstructor(
                            emptyMap(),
                            true,
                            emptyList()
                        )
                    )
                )
                .registerTypeAdapter(HotelSectionType::class.java, EnumTypeAdapter(HotelSectionType::class.java))
                .registerTypeAdapter(AddressType::class.java, EnumTypeAdapter(AddressType::class.java))
                .registerTypeAdapter(Brand::class.java, EnumTypeAdapter(Brand::class.java))
                .registerTypeAdapter(ExtraBed::class.java, EnumTypeAdapter(ExtraBed::class.java))
                .registerTypeAdapter(LocationOptions::class.java, EnumTypeAdapter(LocationOptions::class.java))
                .registerTypeAdapter(RateType::class.java, EnumTypeAdapter(RateType::class.java))
                .registerTypeAdapter(SortOrder::class.java, EnumTypeAdapter(SortOrder::class.java))
                .registerTypeAdapter(ResponseStatus::class.java, EnumTypeAdapter(ResponseStatus::class.java))
                .registerTypeAdapter(SupportedCurrency::class.java, EnumTypeAdapter(SupportedCurrency::class.java))
                .registerTypeAdapter(SupportedLanguage::class.java, EnumTypeAdapter(SupportedLanguage::class.java))
                .registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter())
                .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
    }
}
