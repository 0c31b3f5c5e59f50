/*
 * Reader helpers: copying characters into a Writer, exposing lines as a single-use sequence, and
 * reading all text into a String through copyTo.
 */
package text.io

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * @param bufferSize 读取字符到缓存中的数量，默认为8192
 * */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buffer = CharArray(bufferSize)
    var charsCopied = 0L

    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * 读取Buffer，并逐行返回为一个Sequence。
 * */
fun BufferedReader.lines(): Sequence<String> {
    // constrainOnce makes a second iteration throw, since every iteration would draw from the same
    // reader.
    return LineSequence(this).constrainOnce()
}

/**先拷贝，再转成String
 * */
fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
