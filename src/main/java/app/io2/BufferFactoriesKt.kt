/*
 * Creates an in-memory sink and wraps sinks or sources with buffering.
 */
@file:JvmName("Io")
@file:JvmMultifileClass

package app.io2

fun newBuffer(): Sink = Buffer2()

fun Sink.bufferedSink(): BufferedSink = RealBufferedSink(this)

fun Source.bufferedSource(): BufferedSource = RealBufferedSource(this)
