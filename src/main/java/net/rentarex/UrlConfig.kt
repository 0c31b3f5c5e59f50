/*
 * Describes a request target: protocol scheme, domain, optional port, HTTP method and endpoint
 * paths, with validUrl joining the first three. matchesPattern is a standalone wildcard matcher.
 * It splits the pattern into literal, '?' and '*' tokens, then walks the path and backtracks to
 * later occurrences of a literal when an attempt fails. The Factory companion builds configs and
 * uses a port of -1 to mean none.
 */
package net.rentarex

import app.telemetry.InternalPath
import app.telemetry.StringUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Stack

/**
 * A port of -1 means no port, and validUrl then leaves out the ':port' part.
 */
open class UrlConfig(protocol: Protocol, val type: HttpMethod, val domain: String, val port: Int, vararg endpoints: String) : Serializable {
    val scheme: String = protocol.schemePrefix()
    val endpoints: ArrayList<String> = ArrayList()

    /**
     * The base URL of the config: scheme, domain and, when one is set, the port.
     */
    val validUrl: String
        get() = scheme + domain + (if (port == -1) "" else ":$port")

    init {
        for (endpoint in endpoints) {
            this.endpoints.add(endpoint)
        }
    }

    /**
     * Matches [path] against the wildcard pattern [checkWith], where '?' stands for
     * one character and '*' for any sequence of characters.
     */
    fun matchesPattern(path: String, checkWith: String): Boolean {
        // Normalize strings
        val normalizedString = StringUtils.normalizeCase(path, false)
        val normalizedPattern = StringUtils.normalizeCase(checkWith, false)

        // Split the wildcard expression on '*' or '?'
        var wildcards: Array<String>
        // With no '?' or '*' the pattern is one literal token, so a match needs the normalized
        // path to equal it exactly.
        if (normalizedPattern.indexOf("?") == -1
                && normalizedPattern.indexOf("*") == -1) {
            wildcards = arrayOf(normalizedPattern)
        } else {
            val wildcardList = ArrayList<String>()
            var libBuffer = StringBuffer()
            var libIdx = 0
            // Each literal run is flushed as one token when a wildcard is reached, and repeated
            // '*' collapse, e.g. "a**b?" becomes ["a", "*", "b", "?"].
            for (c in normalizedPattern.toCharArray()) {
                if (c == '?' || c == '*') {
                    if (libBuffer.length > 0) {
                        wildcardList.add(libBuffer.toString())
                        libBuffer = StringBuffer()
                    }
                    if (c == '?') {
                        wildcardList.add("?")
                    } else {
                        // && binds tighter than ||: '*' is added when the list is empty, or when
                        // this is not the first character and the last token is not already '*'.
                        if (wildcardList.isEmpty() || libIdx > 0
                                && wildcardList[wildcardList.size - 1] != "*") {
                            wildcardList.add("*")
                        }
                    }
                } else {
                    libBuffer.append(c)
                }
                libIdx++
            }
            if (libBuffer.length > 0) {
                wildcardList.add(libBuffer.toString())
            }
            wildcards = wildcardList.toTypedArray()
        }

        // Try to match the pattern
        var resumePoints = Stack<IntArray>()
        var wildcardIdx = 0
        var libIdx = 0
        var asterisk = false

        var matched: Boolean
        do {
            // A resumed attempt restarts at the stored literal token with asterisk set, so the
            // literal is searched again from its stored later position.
            if (!resumePoints.isEmpty()) {
                val restart = resumePoints.pop()
                wildcardIdx = restart[0]
                libIdx = restart[1]
                asterisk = true
            }
            while (wildcardIdx < wildcards.size) {
                if (wildcards[wildcardIdx] == "?") {
                    asterisk = false
                    // '?' consumes one character without checking it. If no character is left,
                    // this attempt fails.
                    if (libIdx >= normalizedString.length) {
                        break
                    }
                    libIdx++
                } else {
                    if (wildcards[wildcardIdx] == "*") {
                        asterisk = true
                        // A trailing '*' consumes the rest of the path; an inner '*' only sets
                        // asterisk so the next literal may be found anywhere further on.
                        if (wildcardIdx == wildcards.size - 1) {
                            libIdx = normalizedString.length
                        }
                    } else {
                        // The first occurrence is taken and the next is saved as a resume point.
                        // E.g. path "abcab" with pattern "*ab": the first attempt ends at index 2
                        // of 5, then the resume at 3 reaches 5 and returns true.
                        if (asterisk) {
                            matched = false
                            val nextIdx = normalizedString.indexOf(wildcards[wildcardIdx], libIdx)
                            if (nextIdx != -1) {
                                matched = true
                                val nextNextIdx = normalizedString.indexOf(wildcards[wildcardIdx], nextIdx + 1)
                                if (nextNextIdx >= 0) {
                                    val storeIdx = IntArray(2)
                                    storeIdx[0] = wildcardIdx
                                    storeIdx[1] = nextNextIdx
                                    resumePoints.push(storeIdx)
                                }
                                libIdx = nextIdx
                            }
                        } else {
                            // Without a preceding '*' the literal must start exactly at the
                            // current position.
                            matched = normalizedString.startsWith(wildcards[wildcardIdx], libIdx)
                        }
                        asterisk = false
                        if (!matched) {
                            break
                        }
                        libIdx += wildcards[wildcardIdx].length
                    }
                }
                wildcardIdx++
            }
            // Success needs all tokens used and the path consumed to its end; otherwise the next
            // resume point is tried, and false once none remain.
            if (wildcardIdx == wildcards.size && libIdx == normalizedString.length) {
                return true
            }

        } while (!resumePoints.isEmpty())
        return false
    }


    companion object Factory {
        fun forHttps(
                type: HttpMethod,
                domain: String,
                vararg endpoints: String
        ): UrlConfig {
            // Passing -1 gives a config with no port in validUrl.
            return UrlConfig(
                    Protocol.HTTPS,
                    type,
                    domain,
                    -1,
                    *endpoints
            )
        }

        fun create(
                protocol: Protocol,
                type: HttpMethod,
                domain: String,
                port: Int = -1,
                vararg endpoints: String
        ): UrlConfig {

            return UrlConfig(
                    protocol = protocol,
                    type = type,
                    domain = domain,
                    port = port,
                    *endpoints
            )

        }

        /**
         * Always HTTPS whatever the source protocol; domain and port come from config, while the
         * method and a single endpoint come from internalPath, so the source endpoints are
         * dropped.
         */
        internal fun withInternalPath(config: UrlConfig, internalPath: InternalPath): UrlConfig {

            return create(
                    protocol = Protocol.HTTPS,
                    type = internalPath.method,
                    domain = config.domain,
                    port = config.port,
                    internalPath.endpoint)

        }
    }


}
