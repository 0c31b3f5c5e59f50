/*
 * Delegates byte-array parsing to ParsedPayload.fromBytes, adding no checks or transformation.
 */
package app.payload

object PayloadParser {

    fun parse(array: ByteArray): ParsedPayload = ParsedPayload.fromBytes(array)
}
