package text.utf8

/**
 * Decodes the text between [beginIndex] and [endIndex] from this byte array. The text defaults to
 * this whole byte array.
 *
 * If this byte array does not hold a well-formed UTF-8 encoding this replaces the malformed areas
 * with the Unicode replacement character &#xfffd;.
 */
internal fun ByteArray.decodeUtf8(beginIndex: Int = 0, endIndex: Int = size): String {
  // An empty range (beginIndex == endIndex) passes this check and yields an empty string.
  if (beginIndex < 0 || endIndex > size || beginIndex > endIndex) {
    throw IndexOutOfBoundsException("size=$size beginIndex=$beginIndex endIndex=$endIndex")
  }

  // Null characters are fine, that's just text! Let's keep them in the output.
  var outputChars = CharArray(endIndex - beginIndex)
  // Each byte consumed adds at most one char, and four bytes add at most two, so outputChars sized
  // to the byte count never overflows.
  var outputSize = 0
  val source = this

  var byte1: Int
  var byte2: Int
  var i = beginIndex
  while (i < endIndex) {
    // Bytes are signed, so 0x80..0xFF arrive as -128..-1. The lead-byte checks below rely on
    // arithmetic shifts of these negative values.
    val byte0 = source[i].toInt()
    when {
      byte0 >= 0 -> {
        // 0xxxxxxx -- only 7 bits, highest bit is 0.
        outputChars[outputSize++] = byte0.toChar()
        i++
        // 0xxxxxxx
        while (i < endIndex) {
          byte2 = source[i].toInt()
          // 0xxxxxxx: only 7 bits, highest bit is 0. Same as above, but check in a tight loop.
          if (byte2 and 0b10000000 != 0b00000000) break
          i++
          outputChars[outputSize++] = byte2.toChar()
        }
      }
      // Lead bytes 0xC0..0xDF are -64..-33 as signed values, and only these give -2 after an
      // arithmetic shift by 5.
      byte0 shr 5 == -2 -> {
        // 110xxxxx -- only 11 bits (0x07ff).
        if (endIndex <= i + 1) {
          // We have a multi-byte code with a single byte remaining.
          outputChars[outputSize++] = '\ufffd'
          // This byte is ignored.
          i++
          continue
        }

        byte1 = source[i + 1].toInt()
        if (byte1 and 0b11000000 != 0b10000000) {
          // We have a multi-byte code but the next byte is missing the marker bit.
          outputChars[outputSize++] = '\ufffd'
          // Don't consume byte1 in case it is ASCII. It might start a new valid multi-byte group.
          i++
          continue
        }

        // The xor with 0xf80 cancels the sign extension and both marker prefixes. For example, C3
        // A9 gives 0xFFFFF0C0 xor 0xFFFFFFA9 = 0xF69, and xor 0xf80 = 0xE9.
        val codePoint = 0xf80 xor (byte1 xor (byte0 shl 6))
        outputChars[outputSize++] =
          if (codePoint < 0x0080) {
            // Reject code points smaller than the minimum. These are ASCII.
            '\ufffd'
          } else {
            // 11 bits, five from the first byte, six from this one.
            codePoint.toChar()
          }

        // Consume the second byte from above.
        i += 2
        continue
      }
      // Lead bytes 0xE0..0xEF are -32..-17, and only these give -2 after a shift by 4.
      byte0 shr 4 == -2 -> {
        // 1110xxxx -- only 16 bits (0xffff).
        if (endIndex <= i + 2) {
          // We have a multi-byte code with fewer than three bytes remaining.
          outputChars[outputSize++] = '\ufffd'

          // Also skip the second byte if it carries the marker bits.
          if (endIndex <= i + 1 || source[i + 1].toInt() and 0b11000000 != 0b10000000) {
            // The truncated group becomes one replacement char. A byte without the marker is left
            // for the next pass.
            i += 1
          } else {
            i += 2
          }
          continue
        }

        byte1 = source[i + 1].toInt()
        if (byte1 and 0b11000000 != 0b10000000) {
          // We have a multi-byte code but the next byte is missing the marker bit.
          outputChars[outputSize++] = '\ufffd'
          // Don't consume byte1 in case it is ASCII. It might start a new valid multi-byte group.
          i++
          continue
        }

        byte2 = source[i + 2].toInt()
        if (byte2 and 0b11000000 != 0b10000000) {
          // We have a multi-byte code but the next bytes are missing the marker bit.
          outputChars[outputSize++] = '\ufffd'
          // Byte 1 was technically used here.
          // Increase i by 2 so that byte 2 will be the first byte in the next loop.
          i += 2
          continue
        }

        // For example, E2 82 AC gives 0xFFFE3F2C before the final xor, and xor 0xfffe1f80 =
        // 0x20AC.
        val codePoint = (0xfffe1f80.toInt() xor (byte2 xor (byte1 shl 6) xor (byte0 shl 12)))
        outputChars[outputSize++] = when {
          codePoint < 0x0800 -> {
            // Reject code points smaller than the minimum. These are ASCII or 011xxxxx-prefixed overlongs.
            '\ufffd'
          }
          codePoint in 0xd800..0xdfff -> {
            // Reject partial surrogates. These are invalid UTF-8.
            '\ufffd'
          }
          else -> {
            // 16 bits, four from the first byte, six from the second, six from the third.
            codePoint.toChar()
          }
        }

        // Consume the three bytes from above.
        i += 3
        continue
      }
      // Lead bytes 0xF0..0xF7 are -16..-9. Continuation bytes and 0xF8..0xFF fall through to the
      // else branch.
      byte0 shr 3 == -2 -> {
        // 11110xxx -- only 21 bits.

        // If the endIndex is less than or equal to i + 3, there is a missing byte in the sequence.
        if (endIndex <= i + 3) {
          outputChars[outputSize++] = '\ufffd'

          // Skip the leading byte and the following bytes that carry the marker bits.
          var remaining = 1
          // At most two following continuation bytes are absorbed into the single replacement. The
          // first byte without the marker starts the next pass.
          if (endIndex > i + 1 && source[i + 1].toInt() and 0b11000000 == 0b10000000) {
            remaining = 2
            if (endIndex > i + 2 && source[i + 2].toInt() and 0b11000000 == 0b10000000) {
              remaining = 3
            }
          }
          i += remaining
        } else {
          // We have at least four bytes to read now, read the full multi-byte sequence, even though
          // this method will only return the surrogates

          byte1 = source[i + 1].toInt()
          if (byte1 and 0b11000000 != 0b10000000) {
            // We have a multi-byte code but the next byte is missing the marker bit.
            outputChars[outputSize++] = '\ufffd'
            // Don't consume byte1 in case it is ASCII. It might start a new valid multi-byte group.
            i += 1
            continue
          }

          byte2 = source[i + 2].toInt()
          if (byte2 and 0b11000000 != 0b10000000) {
            // We have a multi-byte code but the next bytes are missing the marker bit.
            outputChars[outputSize++] = '\ufffd'
            // Byte 2 will be the first byte in the next loop.
            i += 2
            continue
          }

          val byte3 = source[i + 3].toInt()
          if (byte3 and 0b11000000 != 0b10000000) {
            // We have a multi-byte code but the fourth byte is missing the marker bit.
            outputChars[outputSize++] = '\ufffd'
            // Byte 3 will be the first byte in the next loop.
            i += 3
            continue
          }

          // For example, F0 9F 98 80 gives 0x1F600, which is written as the pair 0xD83D, 0xDE00
          // (0xD7C0 is 0xD800 minus 0x10000 shr 10).
          val codePoint = 0x381f80 xor (byte3 xor ((byte2 shl 6))) xor ((byte1 shl 12)) xor ((byte0 shl 18))
          if (codePoint > 0x10ffff) {
            // Reject code points larger than the maximum. These code points are beyond unicode.
            outputChars[outputSize++] = '\ufffd'
          } else if (codePoint in 0xd800..0xdfff) {
            // Reject partial surrogates. These are invalid UTF-8.
            outputChars[outputSize++] = '\ufffd'
          } else if (codePoint >= 0x010000) {
            if (codePoint == 0xfffd) {
              outputChars[outputSize++] = '\ufffd'
            } else {
              // 21 bits, 3 from the first byte, 6 from the second, 6 from the third, six from the fourth.
              // Write surrogates; the high surrogate offset already accounts for subtracting 0x10000.
              outputChars[outputSize++] = ((codePoint ushr 10) + 0xd7c0).toChar()
              outputChars[outputSize++] = ((codePoint and 0x03ff) + 0xdc00).toChar()
            }
          } else {
            // We rejected the character based on size.
            outputChars[outputSize++] = '\ufffd'
          }

          // Consume the four bytes from above.
          i += 4
        }
        continue
      }
      else -> {
        // We encountered a byte0 but we don't know where it fits in a multi-byte code group, and it is not a simple ASCII.
        // Such byte is treated as a single byte garbage.
        i++
        outputChars[outputSize++] = '\ufffd'
        continue
      }
    }
  }

  // read valid chars only
  return outputChars.concatToString(0, outputSize)
}
