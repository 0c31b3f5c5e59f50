/*
 * Keeps the HTTP client's cookies in an in-memory list backed by a preference store, so they
 * survive restarts. The constructor loads stored JSON entries, drops expired ones and fills the
 * cache. addCookie then updates the cache and the store together, and get returns the cached
 * cookies that match a URL. The file-level suppression lets it call the Ktor cookie helpers
 * fillDefaults and matches, which are not public. All access to the list goes through one mutex,
 * and earliestExpiry lets get skip the expiry scan until the nearest known expiry has passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cookies.persistent

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import co.touchlab.kermit.Logger
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.fillDefaults
import io.ktor.client.plugins.cookies.matches
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.util.date.getTimeMillis
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import prefs.PreferenceStore

/**
 * clock returns epoch milliseconds. It supplies every creation time and every expiry comparison,
 * so a caller can pass a fixed clock to get repeatable results.
 */
class PersistentCookiesStorage(
    private val featureFlags: FeatureFlags,
    private val storedPreferences: PreferenceStore,
    private val clock: () -> Long = { getTimeMillis() },
) : CookiesStorage {

    private val logger = Logger.withTag("PersistentCookiesStorage")
    // With ignoreUnknownKeys, stored JSON that has extra fields still decodes instead of failing.
    private val json = Json {
        encodeDefaults = false
        ignoreUnknownKeys = true
    }
    private val cookies = mutableListOf<CookieWithTimestamp>()
    // Holds the smallest expiry time in the cache, or Long.MAX_VALUE when no cached cookie has
    // one; get compares the clock against it before scanning.
    private val earliestExpiry = atomic(0L)
    // Kotlin's Mutex is not reentrant, so no code running inside withLock may call addCookie, get
    // or restoreCookieFromPersistence.
    private val mutex = Mutex()

    ///////////////////////////////////////////////////////////////////////////
    // Public API
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Initialize the cookies storage by reading persisted cookies from [storedPreferences]
     * and putting them into a cache. Persisted cookies that have expired, or carry no
     * expiry, are removed from storage.
     */
    init {
        // Blocks the constructing thread until every stored entry has been read and restored.
        runBlocking {
            val stored = storedPreferences.getAll()
            val now = clock()
            val expiredKeys = LinkedHashSet<String>()

            // Entries whose value is not a String are skipped. A String that is not valid cookie
            // JSON makes decodeFromString throw out of the constructor.
            stored.forEach { (key, value) ->
                if (value !is String) return@forEach
                val cookie = json.decodeFromString<SerializableCookie>(value)
                    .toCookieWithTimestamp()
                // A cookie with neither maxAge nor expires maps to 0, which is never greater than
                // now, so it lands in expiredKeys.
                val expiryTime = cookie.cookie.expiryTime(cookie.createdAt) ?: 0L
                if (expiryTime > now) {
                    // Keys are stored as "<url>|<cookie name>"
                    val urlString = key.split("|", limit = 2)[0]
                    restoreCookieFromPersistence(
                        requestUrl = Url(urlString),
                        cookieWithTimestamp = cookie
                    )
                } else {
                    expiredKeys += key
                }
            }
            if (expiredKeys.isNotEmpty()) {
                storedPreferences.removeKeys(expiredKeys)
            }
            // Also sets earliestExpiry from the restored cookies, replacing the initial 0.
            evictExpired(now)
        }
    }

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        // Cookies with a blank name are ignored without touching the cache or the store.
        if (cookie.name.isBlank()) return
        val logCookies = featureFlags.isEnabled(FeatureFlag.LogCookies)
        mutex.withLock {
            // A cached cookie is replaced when it has the same name and matches the request URL,
            // even if its domain or path differ from the new one.
            cookies.removeAll { (existingCookie, _) ->
                val sameCookie = existingCookie.name == cookie.name && existingCookie.matches(requestUrl)
                if (sameCookie && logCookies &&
                    (existingCookie.name == "CHIJSESSIONID" || existingCookie.name == "jwt")
                ) {
                    logger.d { "- ${existingCookie.name}: ${existingCookie.value}\n$requestUrl" }
                }
                sameCookie
            }
            val createdAt = clock()
            val cookieWithTimestamp = CookieWithTimestamp(
                cookie = cookie.fillDefaults(requestUrl),
                createdAt = createdAt
            )
            cookies.add(cookieWithTimestamp)

            // Stored entries with the same name that match this URL are replaced too, whichever
            // URL they were saved under.
            val replacedKeys = storedPreferences.getAll().filter { (key, value) ->
                key.endsWith("|${cookie.name}") && value is String &&
                    json.decodeFromString<SerializableCookie>(value).toCookieWithTimestamp().cookie
                        .let { it.name == cookie.name && it.matches(requestUrl) }
            }.keys.toCollection(LinkedHashSet())
            if (replacedKeys.isNotEmpty()) {
                storedPreferences.removeKeys(replacedKeys)
            }

            // The save must come after the removal above. The new entry ends with the same name
            // and matches the URL, so removing afterwards would delete it again.
            saveCookie(requestUrl, cookieWithTimestamp)

            if (logCookies &&
                (cookieWithTimestamp.cookie.name == "CHIJSESSIONID" || cookieWithTimestamp.cookie.name == "jwt")
            ) {
                logger.d {
                    "+ ${cookieWithTimestamp.cookie.name}: ${cookieWithTimestamp.cookie.value}\n" +
                        "$requestUrl"
                }
            }
            // earliestExpiry is only ever lowered here. A later cookie that expires sooner brings
            // the next get's eviction forward.
            cookie.expiryTime(createdAt)?.let { expiryTime ->
                if (earliestExpiry.value > expiryTime) {
                    earliestExpiry.value = expiryTime
                }
            }
        }
    }

    // Drops from the cache, but not from the store, every cookie that has neither maxAge nor
    // expires. Since expiryTime is called with now, the age of the cookie plays no part.
    fun removeExpired() {
        val now = clock()
        runBlocking {
            mutex.withLock {
                cookies.removeAll { it.cookie.expiryTime(now) == null }
            }
        }
    }

    override fun close() {
        // no-op
    }

    override suspend fun get(requestUrl: Url): List<Cookie> {
        return mutex.withLock {
            val now = clock()
            // Example: with earliestExpiry at 5000, a get at 4000 skips the scan, and a get at
            // 5000 runs evictExpired.
            if (now >= earliestExpiry.value) {
                evictExpired(now)
            }

            // The returned list holds only the Cookie values; creation times stay private to the
            // cache.
            val matches = cookies.filter { it.cookie.matches(requestUrl) }.map { it.cookie }

            if (featureFlags.isEnabled(FeatureFlag.LogCookies)) {
                logger.d { "=====>" }
                logger.d { "Url: $requestUrl" }
                matches.forEach { cookie ->
                    logger.d { cookie.toString() }
                }
                logger.d { "=====>" }
            }

            matches
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private data class CookieWithTimestamp(
        val cookie: Cookie,
        val createdAt: Long
    )

    // The caller must hold the mutex or be in the constructor. A cookie is evicted only when its
    // expiry is strictly before timestamp, and cookies with no expiry are never evicted here.
    private fun evictExpired(timestamp: Long) {
        cookies.removeAll { (cookie, createdAt) ->
            val expiry = cookie.expiryTime(createdAt)
            expiry != null && expiry < timestamp
        }
        /**
         * When no cached cookie has an expiry, earliestExpiry becomes Long.MAX_VALUE, so get stops
         * scanning until addCookie lowers it.
         */
        var nextExpiry = Long.MAX_VALUE
        for ((cookie, createdAt) in cookies) {
            val expiry = cookie.expiryTime(createdAt) ?: continue
            if (expiry < nextExpiry) {
                nextExpiry = expiry
            }
        }
        earliestExpiry.value = nextExpiry
    }

    // maxAge is in seconds and takes precedence over expires. For example, createdAt 1_000_000
    // with maxAge 60 gives 1_060_000.
    private fun Cookie.expiryTime(createdAt: Long): Long? {
        maxAge?.let { return createdAt + it * 1000L }
        return expires?.timestamp
    }

    // Unlike addCookie, this keeps the stored createdAt, so a maxAge cookie's expiry does not
    // restart. It also skips fillDefaults and writes nothing back to the store.
    private suspend fun restoreCookieFromPersistence(
        requestUrl: Url,
        cookieWithTimestamp: CookieWithTimestamp
    ) {
        val logCookies = featureFlags.isEnabled(FeatureFlag.LogCookies)
        mutex.withLock {
            cookies.removeAll { (existingCookie, _) ->
                val sameCookie = existingCookie.name == cookieWithTimestamp.cookie.name &&
                    existingCookie.matches(requestUrl)
                if (logCookies && sameCookie &&
                    (existingCookie.name == "CHIJSESSIONID" || existingCookie.name == "jwt")
                ) {
                    logger.d { "- ${existingCookie.name}: ${existingCookie.value}\n$requestUrl" }
                }
                sameCookie
            }
            cookies.add(cookieWithTimestamp)
            if (logCookies &&
                (cookieWithTimestamp.cookie.name == "CHIJSESSIONID" || cookieWithTimestamp.cookie.name == "jwt")
            ) {
                logger.d {
                    "+ ${cookieWithTimestamp.cookie.name}: ${cookieWithTimestamp.cookie.value}\n" +
                        "$requestUrl"
                }
            }
            cookieWithTimestamp.cookie.expiryTime(cookieWithTimestamp.createdAt)?.let { expiryTime ->
                if (earliestExpiry.value > expiryTime) {
                    earliestExpiry.value = expiryTime
                }
            }
        }
    }

    private suspend fun saveCookie(
        url: Url,
        cookieWithTimestamp: CookieWithTimestamp
    ) {
        // The name follows the first "|" in the key. The constructor reads the URL back from the
        // part before that first "|".
        val key = "$url|${cookieWithTimestamp.cookie.name}"
        val encoded = json.encodeToString(cookieWithTimestamp.toStoredCookie())
        storedPreferences.putString(key, encoded)
    }

    // createdAt is carried through both conversions, so a maxAge expiry is computed from the
    // original creation time after a reload.
    private fun SerializableCookie.toCookieWithTimestamp(): CookieWithTimestamp =
        CookieWithTimestamp(
            cookie = Cookie(
                name = name,
                value = value,
                encoding = encoding,
                maxAge = maxAge,
                expires = expires,
                domain = domain,
                path = path,
                secure = secure,
                httpOnly = httpOnly,
                extensions = extensions
            ),
            createdAt = createdAt
        )

    private fun CookieWithTimestamp.toStoredCookie(): SerializableCookie = SerializableCookie(
        name = cookie.name,
        value = cookie.value,
        encoding = cookie.encoding,
        maxAge = cookie.maxAge,
        expires = cookie.expires,
        domain = cookie.domain,
        path = cookie.path,
        secure = cookie.secure,
        httpOnly = cookie.httpOnly,
        extensions = cookie.extensions,
        createdAt = createdAt
    )
}
