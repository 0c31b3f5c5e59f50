/*
 * Opens a zip archive read through this file system as a FileSystem.
 */
@file:JvmName("Io")
@file:JvmMultifileClass

package app.io2

import app.net.io.openZip
import java.io.IOException

@Throws(IOException::class)
fun FileSystem.asZipFileSystem(zipPath: Path): FileSystem = openZip(zipPath, this)
