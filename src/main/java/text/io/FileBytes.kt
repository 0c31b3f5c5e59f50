package text.io

import java.io.File

object FileBytes {

    /** Writes [bytes] to [file], replacing what it held; the parent directory must exist. */
    fun write(file: File, bytes: ByteArray) {
        file.writeBytes(bytes)
    }
}
