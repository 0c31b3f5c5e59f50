/*
 * Provides one ID per installation and caches it in memory for the life of the process. The
 * default shared preference is checked first, then an INSTALLATION file in the app's files
 * directory. If neither gives a non-empty value, a new UUID without dashes is generated. An ID
 * that comes from the file or a new UUID is written back to the preference, so later runs read it
 * from there. Calls are synchronized on the object, so concurrent first calls resolve and cache a
 * single value.
 */
package app.auth

import android.content.Context
import android.preference.PreferenceManager
import com.drabenix.androidcommon.util.FeatureFlags
import com.drabenix.androidcommon.util.FeatureFlags.Feature
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.StringUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID

object InstallationId {
    private const val installationFileName = "INSTALLATION"
    private const val installIdKey = "Installation.Id"

    private var cachedId: String? = null

    @JvmStatic
    @Synchronized
    fun getInstallationId(context: Context): String? {
        // Automation overrides the ID with a fixed value
        if (FeatureFlags.getFlag(Feature.AUTOMATION_OVERRIDE_DEVICE_ID)) {
            // This check runs before the cache is read, so the flag wins even when an ID is
            // already cached, and nothing is stored.
            return "00999999999999999900"
        }
        if (cachedId == null) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)

            // Attempt to load the ID from the shared preference
            if (sharedPref.contains(installIdKey)) {
                cachedId = sharedPref.getString(installIdKey, null)
            } else {
                // If not found, read the ID from the installation file
                val installationFile = File(context.filesDir, installationFileName)
                if (installationFile.exists()) {
                    cachedId = readInstallationFile(installationFile)
                }

                // Generate a new ID if none was found
                if (StringUtils.isEmpty2(cachedId)) {
                    // The 36-character UUID string has its four dashes removed, leaving 32
                    // hexadecimal characters.
                    var installId = UUID.randomUUID().toString()
                    // Remove dashes
                    installId = installId.replace("-", "")
                    cachedId = installId
                }

                // Store the new ID in the preference
                sharedPref.edit()
                    .putString(installIdKey, cachedId)
                    .apply()
            }
        }
        return cachedId
    }

    private fun readInstallationFile(installation: File): String? {
        var id: String? = null
        try {
            RandomAccessFile(installation, "r").use { f ->
                val bytes = ByteArray(f.length().toInt())
                f.readFully(bytes)
                // The bytes are decoded with the platform default charset. The whole file content,
                // including any trailing newline, becomes the ID.
                id = String(bytes)
            }
        } catch (e: IOException) {
            // On a read failure the error is logged and null is returned, so the caller goes on to
            // generate a new UUID.
            Logger2.error("Failed to read installation file.", e.message, e)
        }
        return id
    }
}
