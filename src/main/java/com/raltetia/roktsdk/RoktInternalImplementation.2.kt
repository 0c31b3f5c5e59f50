package com.raltetia.roktsdk

import app.events2.PartnerCacheConfig

private const val API_BASE_URL_DEMO = "https://mobile-api-demo.sdk.example"
private const val API_BASE_URL_PROD = "https://mobile-api.sdk.example"
private const val API_BASE_URL_STAGE = "https://mobile-api.stage.sdk.example"
private const val DEFAULT_ROKT_INIT_EVENT = "DEFAULT_ROKT_INIT_EVENT"
private const val DEFAULT_VIEW_NAME = "DEFAULT_VIEW_NAME"

fun CacheConfig.toPartnerCacheConfig(): PartnerCacheConfig {
    // Durations outside 1..5400 seconds, including zero and negatives, fall back to 5400; null
    // attributes become an empty map.
    val cacheDurationSeconds = if (cacheDurationInSeconds in 1..5400) {
        cacheDurationInSeconds
    } else {
        5400L // Default to 90 minutes if invalid
    }

    return PartnerCacheConfig(
        cacheDurationSeconds = cacheDurationSeconds,
        cacheAttributes = cacheAttributes ?: emptyMap()
    )
}
