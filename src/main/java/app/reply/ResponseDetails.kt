/*
 * Exposes typed properties read by key from a raw string-keyed map.
 */
package app.reply

class ResponseDetails(map: Map<String, Any?>) {
    private val message: String? by map.withDefault { null }

    /**
     * withDefault makes a missing "input" or "output" key yield an empty map instead of throwing;
     * a present key holding another type fails with ClassCastException on read.
     */
    val input: Map<String, String> by map.withDefault { emptyMap<String, String>() }

    val output: Map<String, String> by map.withDefault { emptyMap<String, String>() }
}
