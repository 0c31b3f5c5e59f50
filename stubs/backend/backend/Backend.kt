package backend

/*
 * Backend stand-in: a replacement, on this machine, for the servers the app talks to. It is not the real service
 * and holds only its own small data set (Data.kt); every answer is computed from the request and that data.
 *
 * It serves, on http://127.0.0.1:<free port>/ (any Host header, any path prefix before the endpoint):
 *  - the MiriVex GraphQL gateway (POST .../graphql, dispatched by operationName; GraphQl.kt runs the document the
 *    app sends, Schema.kt resolves its root fields): hotels, places, availability and rates, shopping carts,
 *    reservations (upcoming, past, lookup, cancel, modify), guest profile and its updates, loyalty statements and
 *    redemptions, app configs and content;
 *  - the REST webapi (Rest.kt): user-account login / logout / sign-up / profile / MFA / password, configs (`value`),
 *    reservation lookup, summaries, modification and check-in request, hotel and rates (`webapi/hotel/{id}`, `webapi/v3/hotel/{id}/rates`),
 *    the Retrofit checkout (`webapi/checkout/...`), loyalty status, and the ads/analytics endpoints (accepted,
 *    answered with an empty success);
 *  - images: /images/{hotel}/..., on any host (the app's image host too): a small PNG of one colour per path.
 *
 * Sign-in knows the accounts made through the app's sign-up and one demo account:
 *   user `demo@example.com`, password `Demo1234!` (loyalty number DEMO12345, 42,000 points).
 * and one demo member whose sign-in asks for a second factor: user `secure@example.com`, password `Secure1234!`. Its login is
 * answered with its factors (email, SMS) and no profile; user-account/challenge-mfa sends a random code to the factor
 * chosen (kept in Store.mfaCodes, the member's inbox), and user-account/verify-mfa with that code signs the session in.
 * A signed-in member enrols a phone (user-account/enroll-mfa: a code is texted to it, kept in Store.mfaCodes) and
 * verifies it (user-account/activate-mfa); the number is then the member's SMS factor, and sign-in asks for a second factor.
 * A wrong password gets 401 with {"outputErrors":{"INVALID_CREDENTIALS":...}} from user-account/login (the ktor
 * provider's WebApiException.Unauthorized; the Retrofit envelope's outputErrors). An unknown reservation gets a GraphQL error
 * RESERVATION_NOT_FOUND with HTTP 404 (a refused request 400 with classification ValidationError, no session 401),
 * and 404 on REST.
 * The signed-in account of a request is read from its session cookie (SESSION) or bearer token; when a request has
 * neither, the last account signed in on this machine is used, until it signs out.
 *
 * Start: `Backend.start()` returns the base URL (ending in "/"); `main` starts it and prints the URL.
 * The app's clients build their addresses from fixed https hosts (www.api.example, www.booking.example, ...; see
 * [Backend.APP_HOSTS]); no setting of the app names 127.0.0.1. `Backend.interceptAppHosts()` therefore also answers
 * those hosts, unchanged, on this machine: it serves the same handlers over TLS behind an HTTP CONNECT proxy on
 * 127.0.0.1, makes the JVM route every *.example host through it (ProxySelector) and trust its certificate (a trust
 * store made with the JDK's keytool, set as javax.net.ssl.trustStore); other hosts (the libraries' own services, such
 * as Firebase's) go to the same proxy, whose certificate does not name them, so their calls fail here and nothing
 * leaves this machine. It must run before
 * the app makes its first TLS connection.
 */

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import okhttp3.Protocol
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer

object Json {
    val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    fun toValue(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associateTo(LinkedHashMap()) { it.key to toValue(it.value) }
        e.isJsonArray -> e.asJsonArray.map { toValue(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asNumber.toString().let { s -> if (s.contains('.') || s.contains('e') || s.contains('E')) s.toDouble() else s.toLong() }
        else -> e.asString
    }

    fun parse(text: String): Any? = if (text.isBlank()) null else toValue(JsonParser.parseString(text))
    fun write(v: Any?): String = gson.toJson(v)
}

/** A request as the handlers see it: method, path without prefix, query and form fields, JSON body, headers. */
class Req(val raw: RecordedRequest) {
    val method: String = raw.method ?: "GET"
    val url = raw.requestUrl
    val path: String = url?.encodedPath ?: raw.path ?: "/"
    val query: Map<String, String> = url?.let { u -> u.queryParameterNames.associateWith { u.queryParameterValues(it).filterNotNull().joinToString(",") } } ?: emptyMap()
    val body: String = raw.body.clone().readUtf8()
    val contentType: String = raw.getHeader("Content-Type") ?: ""
    val form: Map<String, String> = if (contentType.contains("x-www-form-urlencoded")) body.split('&').filter { it.isNotEmpty() }.associate {
        val k = it.substringBefore('='); val v = it.substringAfter('=', "")
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    } else emptyMap()
    val json: Any? by lazy { if (contentType.contains("json") || body.trimStart().startsWith("{")) runCatching { Json.parse(body) }.getOrNull() else null }
    /** Form field, query parameter or JSON body field, in that order. */
    fun param(name: String): String? = form[name] ?: query[name] ?: ((json as? Map<*, *>)?.get(name))?.toString()
    val token: String? = raw.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        ?: raw.getHeader("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("SESSION=") }?.substringAfter('=')
}

fun jsonResponse(code: Int, body: Any?): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(body))

object Backend {
    private var server: MockWebServer? = null

    /** The base URL the stand-in answers on, ending in "/"; empty before start. */
    @Volatile var baseUrl: String = ""
        private set

    /** The account that signed in last on this machine, used for requests that carry no session. */
    @Volatile var lastSignedIn: String? = null

    /** Starts the stand-in on 127.0.0.1 on a free port (once) and returns its base URL. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        server?.let { return baseUrl }
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(Req(request))
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        baseUrl = "http://127.0.0.1:${s.port}/"
        return baseUrl
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.shutdown(); server = null; baseUrl = ""
        proxy?.shutdown(); proxy = null
    }

    /** The hosts the app's clients are built with (Environment, EnvironmentUrls, the http modules); all end in ".example". */
    val APP_HOSTS: List<String> = ("www.api.example uat.api.example qa.api.example ext.api.example www.booking.example uat.booking.example qa.booking.example ext.booking.example " +
        "www.lodging.example uat.lodging.example qa.lodging.example ext.lodging.example lodging.example www.app.example uat.app.example qa.app.example ext.app.example " +
        "www.portal.example uat.portal.example qa.portal.example ext.portal.example www.site.example uat1.site.example qa1.site.example ext1.site.example " +
        "www.brand.example uat.brand.example qa.brand.example ext.brand.example www.company.example uat.company.example qa.company.example ext.company.example " +
        "www.hotels.example www.brand-site.example www.extended-stay.example www.loyalty.example cdn.example restapi.prod.example api.qa.example api.dev.example " +
        "www.qa.example www.prod.example www.dev.example m.qa.example m.prod.example m.dev.example mobile-api.sdk.example mobile-api.stage.sdk.example mobile-api-demo.sdk.example " +
        // The AWS environment's hosts carry the stack's name: webui-<stack>-local.dev.booking.example, ...
        "*.dev.booking.example *.dev.lodging.example *.dev.company.example *.dev.portal.example *.dev.cloud.example *.dev.cloud.site.example *.dxdev.example").split(' ')

    private var proxy: MockWebServer? = null

    /**
     * Answers the app's own https hosts on this machine (see the header); returns the proxy's address "127.0.0.1:port".
     * Starts the stand-in too.
     */
    @JvmStatic
    @Synchronized
    fun interceptAppHosts(): String {
        start()
        val s = proxy ?: startProxy()
        // The selector is the JVM's, while each Robolectric sandbox loads its own copy of this object (and of the
        // data): a test class points the app's hosts at its copy's proxy again, after classes of another sandbox.
        val through = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", s.port))
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") previous?.select(uri) ?: listOf(Proxy.NO_PROXY) else listOf(through)
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        })
        return "127.0.0.1:${s.port}"
    }

    private fun startProxy(): MockWebServer {
        val dir = File(System.getProperty("java.io.tmpdir"), "backend-stand-in-tls-" + Integer.toHexString(APP_HOSTS.hashCode())).apply { mkdirs() }
        val keys = File(dir, "server.p12"); val trust = File(dir, "trust.p12"); val cert = File(dir, "server.crt")
        val pass = "stand-in"
        if (!keys.exists() || !trust.exists()) {
            keys.delete(); trust.delete(); cert.delete()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            fun run(vararg args: String) {
                val p = ProcessBuilder(keytool, *args).redirectErrorStream(true).start()
                val out = p.inputStream.bufferedReader().readText()
                if (p.waitFor() != 0) throw IOException("keytool failed: $out")
            }
            run("-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=Backend stand-in",
                "-ext", "SAN=" + APP_HOSTS.joinToString(",") { "dns:$it" }, "-keystore", keys.path, "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass)
            run("-exportcert", "-alias", "stand-in", "-keystore", keys.path, "-storepass", pass, "-file", cert.path)
            run("-importcert", "-noprompt", "-alias", "stand-in", "-file", cert.path, "-keystore", trust.path, "-storetype", "PKCS12", "-storepass", pass)
        }
        val ks = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, pass.toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pass.toCharArray()) }
        val serverTls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val s = MockWebServer()
        s.protocols = listOf(Protocol.HTTP_1_1)
        s.useHttps(serverTls.socketFactory, true)
        s.dispatcher = object : Dispatcher() {
            // The CONNECT opens the tunnel; TLS then starts on the same connection.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "CONNECT") MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) else handle(Req(request))
            // MockWebServer peeks before each request of a tunnel to know whether TLS follows it.
            override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        proxy = s
        // The JVM's default trust, read by OkHttp's platform trust manager and by HttpsURLConnection.
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("javax.net.ssl.trustStorePassword", pass)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val ts = KeyStore.getInstance("PKCS12").apply { trust.inputStream().use { load(it, pass.toCharArray()) } }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ts) }
        val clientTls = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }
        SSLContext.setDefault(clientTls)
        // The JDK's TLS classes are initialised here, on the caller's thread: initialised first on one of the app's
        // background threads while the test environment changes its security providers, they failed for good.
        clientTls.createSSLEngine()
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.socketFactory)
        return s
    }

    /** The sign-in link last "emailed" to an address (Store.emailLink: request-token, set-up, recovery; the stand-in's inbox), or null. */
    @JvmStatic
    fun emailedToken(email: String): String? = Store.emailTokens.entries.lastOrNull { Store.account(it.value)?.email.equals(email, true) }?.key

    /** Puts the data back as it was at start (accounts, carts, reservations). */
    @JvmStatic
    fun reset() { Store.reset(); lastSignedIn = null; requests.clear() }

    /** The path and headers of each request answered since the last reset, oldest first. */
    val requests = java.util.concurrent.CopyOnWriteArrayList<Pair<String, okhttp3.Headers>>()

    fun handle(req: Req): MockResponse = try {
        requests += req.path to req.raw.headers
        Session.account = Store.accountByToken(req.token) ?: (if (req.token == null) Store.account(lastSignedIn) else null)
        when {
            req.path.endsWith("/graphql") || req.path.endsWith("/graphql/") -> graphql(req)
            req.path.contains("/images/") -> image(req.path.substringAfter("/images/"))
            else -> Rest.handle(req)
        }
    } catch (e: Exception) {
        jsonResponse(500, mapOf("outputErrors" to mapOf("SERVER_ERROR" to (e.message ?: e.toString()))))
    } finally {
        Session.account = null
    }

    /** POST {operationName, query, variables} or GET with the same as query parameters. */
    private fun graphql(req: Req): MockResponse {
        val body = (if (req.method == "GET") req.query.mapValues { (k, v) -> if (k == "variables" || k == "extensions") Json.parse(v) else v } else req.json) as? Map<*, *>
            ?: return jsonResponse(400, mapOf("errors" to listOf(mapOf("message" to "Expected a JSON body"))))
        val query = body["query"] as? String
            ?: return jsonResponse(200, mapOf("errors" to listOf(mapOf("message" to "PersistedQueryNotFound", "extensions" to mapOf("code" to "PERSISTED_QUERY_NOT_FOUND")))))
        val operationName = body["operationName"] as? String
        @Suppress("UNCHECKED_CAST") val variables = (body["variables"] as? Map<String, Any?>) ?: emptyMap()
        return try {
            val doc = GraphQlParser(query).parse()
            jsonResponse(200, mapOf("data" to Executor(doc, variables, Schema.roots).run(operationName)))
        } catch (e: GraphQlError) {
            // The app's providers classify a GraphQL error by the HTTP status (ApiErrorMapper: 400 with
            // "ValidationError" details, 401, 404); Apollo 4 reads a non-2xx answer only as application/graphql-response+json.
            val status = e.status ?: when {
                e.code == "UNAUTHENTICATED" -> 401
                e.code.endsWith("NOT_FOUND") -> 404
                else -> 400
            }
            val details = if (e.code == "BAD_USER_INPUT") mapOf("input" to mapOf(e.code to e.message), "output" to emptyMap<String, String>())
                else mapOf("input" to emptyMap<String, String>(), "output" to mapOf(e.code to e.message))
            jsonResponse(status, mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message,
                "extensions" to mapOf("code" to e.code, "classification" to if (status == 400) "ValidationError" else e.code, "error" to details)))))
                .setHeader("Content-Type", "application/graphql-response+json; charset=utf-8")
        }
    }

    /** The colour of the picture at /images/[name]: from the name's hash, so each photo differs. */
    fun imageColour(name: String): Int = name.hashCode() and 0xFFFFFF

    /** A small PNG for each image name, of its one [imageColour]. */
    private fun image(name: String): MockResponse {
        val w = 64; val h = 40
        val img = java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, imageColour(name))
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(img, "png", out)
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println(start())
        Thread.currentThread().join()
    }
}
