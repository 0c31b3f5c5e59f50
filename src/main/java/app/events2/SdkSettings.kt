package app.events2

class SdkSettings {
    @Volatile var initStatus = InitStatus.INIT_FAILED
    var connectTimeout = 5000
    var readTimeout = 5000

    @Suppress("MagicNumber")
    var cacheTtl = 1800000

    private val defaultFlags = mapOf(
        "time-on-site" to false,
        "mobile-sdk-use-sdk-cache" to true,
        "mobile-sdk-use-temporary-font-cache" to false,
    )

    val flagOverrides = mutableMapOf<String, Boolean>()

    /**
     * A default of true never enables a flag by itself; unknown keys also need an override of
     * true.
     */
    fun isFlagEnabled(key: String): Boolean {
        // always disabled if disabled by default
        if (defaultFlags[key] == false) return false

        // otherwise only enabled if override set to true
        return flagOverrides[key] == true
    }
}
