/*
 * Loads the saved DomainData from the app-private file "a.txt" using Java object deserialization.
 * Any failure is logged and returns null.
 */
package app.telemetry

import android.content.Context
import app.log.Logger2
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream

abstract class TokenStorage {
    companion object {
        fun loadDomainData(context: Context): DomainData? {
            var fis: FileInputStream? = null
            var `is`: ObjectInputStream? = null
            var domainData: DomainData? = null
            try {
                fis = context.openFileInput("a.txt")
                `is` = ObjectInputStream(fis)
                // Any other stored type throws ClassCastException here, which the catch turns into
                // a null result.
                domainData = `is`.readObject() as DomainData
            } catch (exc: Exception) {
                Logger2.log(16, 22900L, "LTS : ${exc.message}")
            } finally {
                Logger2.log(8, 22205L, domainData?.domainName() ?: "")
                try {
                    fis?.close()
                    `is`?.close()
                } catch (err: IOException) {
                    Logger2.log(8, 22900L, err.message)
                }
            }
            return domainData
        }
    }
}
