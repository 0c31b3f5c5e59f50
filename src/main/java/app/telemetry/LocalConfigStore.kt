package app.telemetry

import io.norvomex.sdk.InitializeException
import kotlinx.coroutines.Dispatchers
import net.rentarex.HttpMethod
import net.rentarex.UrlConfig
import java.util.concurrent.CountDownLatch

internal class LocalConfigStore {
    private lateinit var localConfigs: Array<UrlConfig>
    private var initLatch = CountDownLatch(1)
    internal fun setConfigs(config: Array<UrlConfig>) {
        localConfigs = config
        StatusTracker.primaryConfig = config[0]
        // Configure the subsystems that need this data:
        if (MetricsUploader.instance == null) {
            MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
        }
        MetricsUploader.instance!!.urlConfig = config[0]
        RemoteLogger.manager.urlConfig = config[0]
        val defaultConfigList = mutableListOf<UrlConfig>()
        defaultConfigList.addAll(config)

        defaultConfigList.addAll(
            RequestRoutes.routes.map { UrlConfig.withInternalPath(config[0], it) }
        )
        localConfigs = defaultConfigList.toTypedArray()

        initLatch.countDown()
    }

    internal fun matchesRequestForLocalConfigs(method: String, hostName: String, path: String): Boolean {
        if (initLatch.count > 0L) {
            if (!initLatch.await(1000L, CommonUtils.timeUnit)) {
                throw InitializeException("Mobile Shield Not Initialized. Local Config not created.")
            }
        }

        for (localConfig in localConfigs) {
            val domainMatches = localConfig.domain.equals(hostName, ignoreCase = true)

            if (domainMatches) {
                val configMethod = localConfig.type
                val methodMatches = configMethod == HttpMethod.ANY || configMethod.name.equals(method, ignoreCase = true)

                if (methodMatches) {
                    localConfig.endpoints.forEach {
                        if (localConfig.matchesPattern(path, it))
                            return true
                    }
                }
            }
        }
        return false
    }
}
