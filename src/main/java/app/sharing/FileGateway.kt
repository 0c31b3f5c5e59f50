/*
 * Opens or shares a file by path, writes bytes to a file, and gives the invoices folder path.
 */
package app.sharing

interface FileGateway {
    fun shareFile(path: String)
    fun saveFile(child: String, parent: String, byteArray: ByteArray): String?
    fun getInvoicesDirectory(): String
}
