/*
 * Decides whether stored domain data can be reused. refreshConfig returns null when nothing is
 * stored or isExpired says the data must be renewed; otherwise it returns the stored object.
 * Before returning, it re-points the stored object at the first config when the domains differ. In
 * that case a non-null domainData argument is also written to storage in a background coroutine.
 */
package app.telemetry

import android.content.Context
import app.log.Logger2
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.rentarex.UrlConfig

internal class DomainConfigManager(longTermStorage: SdkInitializer) {
    val storage: DomainDataHolder = longTermStorage

    fun refreshConfig(
        ctx: Context,
        configUrls: Array<UrlConfig>,
        domainData: DomainData?
    ): DomainData? {
        var domainDataOld = storage.domainData
        if (domainDataOld == null || isExpired(domainDataOld)) {
            Logger2.log(16, 22305L, domainDataOld.toString())
            return null
        }
        // configUrls must hold at least one element; the domain comparison ignores case.
        if (!configUrls[0].domain.equals(domainDataOld.domain,true)) {
            domainDataOld.configure(configUrls[0])
            if (domainData != null) {
                val longTermStorage = storage as SdkInitializer
                CoroutineScope(longTermStorage.dispatcher).launch {
                    longTermStorage.writeDomainData(ctx, domainData)
                }
            }
        }
        return domainDataOld
    }

    companion object {
        fun isExpired(domainData: DomainData): Boolean {
            val clientToken = domainData.clientToken
            if (clientToken != null) {
                val expiryTime = clientToken.expiryTimestamp

                val now = Calendar.getInstance().timeInMillis
                val interval = clientToken.expiryTimestamp - Calendar.getInstance().timeInMillis
                // Consider an expiry 10 minutes ahead. With a 15 minute threshold the interval
                // lies inside the window, so the data is not expired; with a 5 minute threshold it
                // lies outside, so isExpired returns true. A token already past expiry also
                // returns true.
                val withinRefreshWindow = interval < TokenTiming.refreshThreshold(domainData) && interval >= 0L

                return now > expiryTime || !withinRefreshWindow
            }

            // Data without a client token always counts as expired.
            return true
        }


    }
}
