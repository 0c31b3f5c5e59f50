/*
 * Adapts files, java.io streams and sockets into sinks, sources or socket IO; each call on a
 * stream or file sink gets a fresh Io2Timeout, while file sources use Io2Timeout.NONE.
 */
@file:JvmName("Io")
@file:JvmMultifileClass

package app.io2

import app.net.io.SocketSourceSink
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/**
 * The FileOutputStream opens the file here, so a bad path throws before any Sink exists; with
 * append false an existing file is truncated.
 */
@Throws(FileNotFoundException::class)
fun File.fileSink(append: Boolean = false): Sink = FileOutputStream(this, append).outputStreamSink()

fun OutputStream.outputStreamSink(): Sink = OutputStreamSink(this, Io2Timeout())

@Throws(IOException::class)
fun Socket.socket(): SocketIo = SocketSourceSink(this)

// File sources share a single timeout instance instead of creating a new one.
@Throws(FileNotFoundException::class)
fun File.fileSource(): Source = InputStreamSource(FileInputStream(this), Io2Timeout.NONE)

fun InputStream.inputStreamSource(): Source = InputStreamSource(this, Io2Timeout())
