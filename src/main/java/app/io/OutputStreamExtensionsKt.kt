/*
 * Wraps an OutputStream through OutputStreamAdapters and passes it to y_2.a.
 */
package app.io

import io.ktor.utils.io.j_2
import io.ktor.utils.io.y_2
import streams.OutputStreamAdapters
import java.io.OutputStream

fun OutputStream.toByteWriteChannel(): j_2 = y_2.a(OutputStreamAdapters.wrap(this))
