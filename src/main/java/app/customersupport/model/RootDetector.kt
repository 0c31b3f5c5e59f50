/*
 * Detects signs of root and describes which package installed the app, for the device info on
 * support requests. Root detection ORs four checks: build tags, a writable /system mount, known su
 * file paths and installed su packages. The package-based calls get Context from Koin, so a
 * Context definition must be registered before they run.
 */
package app.customersupport.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File

internal object RootDetector : KoinComponent {

    /**
     * Short-circuits: once a check returns true the rest are skipped, so the mount process is
     * spawned only when test-keys is absent.
     */
    fun isRooted(): Boolean = hasTestKeys() || hasWritableSystemMount() || hasSuBinary() || hasSuPackage()

    private fun hasTestKeys(): Boolean = Build.TAGS.contains("test-keys")

    private fun hasWritableSystemMount(): Boolean {
        val process = Runtime.getRuntime().exec(arrayOf("mount"))
        return try {
            process.inputStream.bufferedReader().use { reader ->
                reader.lineSequence().any {
                    // A line naming /system and containing "rw," matches; a read-only "ro," mount
                    // line does not.
                    it.contains("/system") && it.contains("rw,")
                }
            }
        } finally {
            // Destroys the mount process even if reading throws.
            process.destroy()
        }
    }

    private fun hasSuBinary(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
        )
        return paths.any { File(it).exists() }
    }

    private fun hasSuPackage(): Boolean {
        val context = get<Context>()
        val knownPackages = arrayOf(
            "com.noshufou.android.su",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.topjohnwu.magisk",
        )
        val pm = context.packageManager
        // Any one listed package being installed is enough; a missing package throws
        // NameNotFoundException, and the loop moves on to the next.
        for (pkg in knownPackages) {
            try {
                pm.getPackageInfo(pkg, 0)
                return true
            } catch (_: PackageManager.NameNotFoundException) {
                continue
            }
        }
        return false
    }

    // Formats the installer as "<label> (<package>)", falling back to "Unknown" for the label.
    fun getInstallerLabel(): String {
        val context = get<Context>()
        val pm = context.packageManager
        return try {
            val installerPackageName = pm.getInstallerPackageName(context.packageName)
            // An empty installer name is treated like null, so no label lookup runs and the result
            // reads "Unknown ()" or "Unknown (null)".
            val installerPackage = installerPackageName?.takeIf { it.isNotEmpty() }

            val appName = if (installerPackage != null) {
                val appInfo = pm.getApplicationInfo(installerPackage, 0)
                pm.getApplicationLabel(appInfo).toString()
            } else {
                null
            }

            "${appName ?: "Unknown"} ($installerPackageName)"
        } catch (_: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }
}
