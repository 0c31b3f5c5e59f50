/*
 * Top-level helpers that hand byte reads and writes of a Long, and hex or dashed-hex parsing into
 * Uuid, to UuidCodec.
 */
package app.crypto.uuid

internal fun Long.writeLong(dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    UuidCodec.writeLongBytes(this, dst, dstOffset, startIndex, endIndex)
}

internal fun ByteArray.readLong(index: Int): Long = UuidCodec.readLongBytes(this, index)
/**
 * Fills the whole array from the single SecureRandom shared through SecureRandomHolder.
 */
internal fun fillRandom(destination: ByteArray) = SecureRandomHolder.random.nextBytes(destination)

public fun parseHex(hexString: String): Uuid = UuidCodec.parseHex(hexString)

public fun parseHexDash(hexDashString: String): Uuid =
    UuidCodec.parseHexDash(hexDashString)
