/*
 * Adapts a BufferedReader into a lazy Sequence of lines: hasNext reads one line ahead and caches
 * it, and next hands that line out.
 */
package text.io

import java.io.BufferedReader

internal class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {


        val rr = object : Iterator<String> {
            /** 存放下一行的内容。
             * */
            var nextLine: String? = null

            /** 是否判定为末尾。
             * */
            var endReached: Boolean = false
            override fun next(): String {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                // Clearing the cached line lets the following hasNext read a fresh one.
                return nextLine.also {
                    nextLine = null
                }!!
            }

            override fun hasNext(): Boolean {
                // endReached stops any further readLine once the reader has returned null.
                if (nextLine == null && !endReached) {
                    nextLine = reader.readLine()
                    if (nextLine == null) {
                        endReached = true
                    }
                }
                return nextLine != null
            }

        }


        return rr
    }


}
