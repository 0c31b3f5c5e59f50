package persistence

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import storage.PersistenceStore

/**
 * A key-value cache of objects, kept as JSON in a [PersistenceStore]. An entry may carry a time to
 * live: once it has passed, [get] answers null and drops the entry, so the caller fetches again.
 */
class PersistenceManager(
    private val store: PersistenceStore,
    private val gson: Gson = Gson()
) {

    private class Entry(
        @SerializedName("expiresAt") val expiresAt: Long,
        @SerializedName("value") val value: String
    )

    /**
     * The value stored under [key] read back as [type], or null when there is none, it has
     * expired, or it can no longer be read as that type.
     */
    fun <T> get(key: String, type: Class<T>): T? {
        val text = store.read(key) ?: return null
        return try {
            val entry = gson.fromJson(text, Entry::class.java)
            if (entry == null || entry.expiresAt in 1 until System.currentTimeMillis()) {
                store.remove(key)
                null
            } else {
                gson.fromJson(entry.value, type)
            }
        } catch (e: JsonParseException) {
            store.remove(key)
            null
        }
    }

    /**
     * Stores [value] under [key], replacing what was there. With [timeToLiveMillis] of 0 or less
     * the entry never expires.
     */
    @JvmOverloads
    fun put(key: String, value: Any, timeToLiveMillis: Long = 0L) {
        val expiresAt = if (timeToLiveMillis > 0) System.currentTimeMillis() + timeToLiveMillis else 0L
        store.write(key, gson.toJson(Entry(expiresAt, gson.toJson(value))))
    }
}
