package collections

@JvmField
val EMPTY_INTS = IntArray(0)

@JvmField
val EMPTY_LONGS = LongArray(0)

@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

/**
 * Searches the first [size] elements of a sorted [array] for [value].
 * Returns the index of the match, or the bitwise inverse of the insertion point.
 */
fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    // Bounds cover indices 0 until size. A size of 0 makes high -1, so the loop is skipped and the
    // result is -1.
    var low = 0
    var high = size - 1
    while (low <= high) {
        // ushr treats the sum as unsigned, so the midpoint stays correct even if low + high
        // overflows Int.
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (midValue < value) {
            low = mid + 1
        } else if (midValue > value) {
            high = mid - 1
        } else {
            return mid
        }
    }
    // A miss is always negative. For example, insertion point 3 returns -4.
    return low.inv()
}

/**
 * Searches the first [size] elements of a sorted [array] for [value].
 * Returns the index of the match, or the bitwise inverse of the insertion point.
 */
fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var low = 0
    var high = size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midValue = array[mid]
        if (midValue < value) {
            low = mid + 1
        } else if (midValue > value) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return low.inv()
}

fun equal(a: Any?, b: Any?): Boolean {
    return a == b
}

// Rounds the byte count up to the next power of two minus 12.
fun idealByteArraySize(need: Int): Int {
    // For example, need 20 returns 20, and need 21 returns 52.
    for (i in 4 until 32) {
        val size = (1 shl i) - 12
        if (need <= size) {
            return size
        }
    }
    return need
}

fun idealIntArraySize(need: Int): Int {
    // For example, 6 ints is 24 bytes, which rounds to 52 bytes, so the result is 13.
    return idealByteArraySize(need * 4) / 4
}

fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}
