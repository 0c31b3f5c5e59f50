package app.events2

/**
 * How long a partner's experience stays cached, and the attributes its cache key is built from
 * (empty: the execute attributes).
 */
data class PartnerCacheConfig(
    val cacheDurationSeconds: Long,
    val cacheAttributes: Map<String, String>,
)
