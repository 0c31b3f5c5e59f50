package cookiestore

import android.content.Context
import android.content.SharedPreferences
import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import org.json.JSONObject

/**
 * The app's first cookie store: java.net cookies kept in memory and written through to the
 * "app_cookies" preferences file, one entry per URI and cookie name. The Application now only
 * reads it once at start (loadCookies), copies its cookies into the current store and empties it.
 */
class AppCookieStore(context: Context) : CookieStore {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val memory: CookieStore = CookieManager().cookieStore

    /** Reads every persisted cookie back into memory; entries that no longer parse are dropped. */
    fun loadCookies() {
        for ((key, value) in preferences.all) {
            val uri = key.substringBefore(KEY_SEPARATOR)
            val cookie = (value as? String)?.let(::decode)
            if (cookie == null || uri.isEmpty()) {
                preferences.edit().remove(key).apply()
                continue
            }
            memory.add(URI.create(uri), cookie)
        }
    }

    override fun add(uri: URI, cookie: HttpCookie) {
        memory.add(uri, cookie)
        preferences.edit().putString(key(uri, cookie), encode(cookie)).apply()
    }

    override fun get(uri: URI): List<HttpCookie> = memory.get(uri)

    override fun getCookies(): List<HttpCookie> = memory.cookies

    override fun getURIs(): List<URI> = memory.urIs

    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        preferences.edit().remove(key(uri, cookie)).apply()
        return memory.remove(uri, cookie)
    }

    override fun removeAll(): Boolean {
        preferences.edit().clear().apply()
        return memory.removeAll()
    }

    private fun key(uri: URI, cookie: HttpCookie) = "$uri$KEY_SEPARATOR${cookie.name}"

    private fun encode(cookie: HttpCookie): String = JSONObject()
        .put("name", cookie.name)
        .put("value", cookie.value)
        .put("domain", cookie.domain)
        .put("path", cookie.path)
        .put("maxAge", cookie.maxAge)
        .put("secure", cookie.secure)
        .put("httpOnly", cookie.isHttpOnly)
        .put("version", cookie.version)
        .toString()

    private fun decode(json: String): HttpCookie? = try {
        val o = JSONObject(json)
        HttpCookie(o.getString("name"), o.optString("value")).apply {
            domain = o.optString("domain").ifEmpty { null }
            path = o.optString("path").ifEmpty { null }
            maxAge = o.optLong("maxAge", -1)
            secure = o.optBoolean("secure")
            isHttpOnly = o.optBoolean("httpOnly")
            version = o.optInt("version", 0)
        }
    } catch (e: Exception) {
        null
    }

    private companion object {
        const val PREFERENCES_NAME = "app_cookies"
        const val KEY_SEPARATOR = "|"
    }
}
