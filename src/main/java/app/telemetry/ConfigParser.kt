package app.telemetry

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.zip.GZIPInputStream

/**
 * Decodes the flags-and-config payload the server sends in x-kpsdk-fc (base64 of gzip of base64
 * of JSON) and applies it.
 */
internal object ConfigParser {
    val scope: CoroutineDispatcher = Dispatchers.IO

    fun gunzip(data: ByteArray): ByteArray = GZIPInputStream(data.inputStream()).use { it.readBytes() }

    fun decodeBase64(data: ByteArray): String = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)

    /**
     * Sets each listed flag (by key) and parameter (batch parameters by key, log parameters by
     * name), then persists them.
     */
    fun loadFeatureFlags(json: String, context: Context) {
        val response = Gson().fromJson(json, FlagAndConfigResponse::class.java)
        response.featureFlags.forEach { item ->
            FeatureFlag.values().firstOrNull { it.key == item.name }?.setValue(item.value)
        }
        response.remoteConfig.forEach { item ->
            val number = (item.value as? Number)?.toInt()
            if (number != null) {
                ParameterRegistry.batchParameters().firstOrNull { it.key == item.name }?.setCurrentValue(number)
            }
            ParameterRegistry.logParameters().firstOrNull { it.name == item.name }
                ?.setValue(item.value.toString())
        }
        PersistFlagsJob(context).run()
    }
}
