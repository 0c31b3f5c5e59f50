package store

interface KeyValueStore {

    /**
     * Return value from key value store.
     *
     * @return value
     */
    fun getString(key: String): String

    /**
     * Return boolean value from key value store.
     *
     * @return value
     */
    fun getBoolean(key: String): Boolean
}
