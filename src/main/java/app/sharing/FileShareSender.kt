/*
 * Opens a PDF through a FileProvider content URI, preferring a viewer and falling back to a send
 * intent. Each call fetches the Context from Koin. canResolveIntent guards both launches, so when
 * no app handles either intent, nothing starts and no error is raised. saveFile returns an
 * absolute path, the form that shareFile takes.
 */
package app.sharing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class FileShareSender : FileGateway, KoinComponent {

    @SuppressLint("QueryPermissionsNeeded")
    private fun canResolveIntent(intent: Intent): Boolean {
        val context: Context = get()
        val packageManager: PackageManager = context.packageManager
        val intentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return intentActivities.isNotEmpty()
    }

    override fun shareFile(path: String) {
        val context: Context = get()
        // The authority must match a FileProvider declared in the manifest. A path outside its
        // configured folders makes this call throw IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(
            context,
            "com.drabenix.android.files",
            File(path)
        )
        val openIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // As this is not perform within an activity, if not will throw an exception
        }
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            setDataAndType(fileUri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // As this is not perform within an activity, if not will throw an exception
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        // The viewer is tried first, then the send intent. If neither resolves, the call returns
        // silently.
        if (canResolveIntent(openIntent)) context.startActivity(openIntent)
        else if (canResolveIntent(shareIntent)) context.startActivity(shareIntent)
    }

    override fun saveFile(
        child: String,
        parent: String,
        byteArray: ByteArray
    ): String? {
        val destination = File(parent, child)
        // The parent folder is created when missing. For example, parent "/d" and child "x/a.pdf"
        // create "/d/x". If the folder cannot be made, saveFile returns null and writes nothing.
        val result = destination.parentFile?.let { parentFile ->
            parentFile.exists() || parentFile.mkdirs()
        } == true
        if (!result) return null
        // An existing file is overwritten. use closes the stream even when writing throws, and the
        // IOException still reaches the caller.
        BufferedOutputStream(FileOutputStream(destination)).use { stream ->
            stream.write(byteArray)
        }
        return destination.absolutePath
    }

    override fun getInvoicesDirectory(): String {
        val context: Context = get()
        // getExternalFilesDir returns null when the storage is unavailable, and an empty string is
        // then returned.
        return context.getExternalFilesDir("invoices")?.absolutePath ?: ""
    }
}
