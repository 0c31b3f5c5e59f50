/*
 * Adds a service layer and a cache on top of the base Rokt bindings. RoktService wraps the base
 * module's RoktApi, CacheDataService backs ExperienceCache, and ExperienceCache uses the base
 * Json. Logger2 and CacheRepository are bound to getters that return RoktService and
 * ExperienceCache from the scope, so callers asking for those types get these instances.
 */
package rokt

import android.content.Context
import app.api.RoktApi
import app.di10.ComponentProvider
import app.di10.ModuleScope
import app.events2.AppConfig
import app.network.CacheDataService
import app.network.CacheRepository
import app.network.ExperienceCache
import app.network.Logger2
import app.network.RoktService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

class RoktServicesModule(
    context: Context, appConfig: AppConfig, baseUrl: String, header: String
) : RoktBaseModule(context, appConfig, baseUrl) {

    init {
        provide(Logger2::class.java, RoktServicesGetter, null)

        provideModuleScoped(RoktService::class.java) {
            // Both services run on the dispatcher registered in the scope under the "IO" name.
            RoktService(get(CoroutineDispatcher::class.java, "IO"), get(RoktApi::class.java))
        }

        provideModuleScoped(CacheDataService::class.java) {
            CacheDataService(context, get(CoroutineDispatcher::class.java, "IO"))
        }

        provide(CacheRepository::class.java, ServiceGetter, null)

        provideModuleScoped(ExperienceCache::class.java) {
            ExperienceCache(get(CacheDataService::class.java), get(Json::class.java))
        }
    }

    object RoktServicesGetter: ComponentProvider {
        override fun get(component: ModuleScope): Any {
            return component.get(RoktService::class.java)
        }
    }

    object ServiceGetter: ComponentProvider {
        override fun get(component: ModuleScope): Any {
            return component.get(ExperienceCache::class.java)
        }
    }
}
