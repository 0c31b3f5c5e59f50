/*
 * Declares the suspend contract for caching network experience responses and two kinds of view
 * state. Each entry is keyed by a view name plus two attribute maps, and the plugin lookup also
 * takes a plugin id. Writes return a Boolean, reads return a nullable value, and clear takes no
 * key.
 */
package app.network

import app.events2.ExperiencesViewState
import app.events2.PluginViewState
import network.model.NetworkExperienceResponse

/**
 * Stores and retrieves cached experience data and view states
 */
internal interface CacheRepository {
    suspend fun clear()
    suspend fun cacheView(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        experience: NetworkExperienceResponse
    ): Boolean

    suspend fun getCachedExperience(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>
    ): NetworkExperienceResponse?

    suspend fun getCachedPluginView(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        pluginId: String
    ): PluginViewState?

    suspend fun cacheViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: ExperiencesViewState
    ): Boolean

    /**
     * Takes a PluginViewState, the type that getCachedPluginView returns, while cacheViewState and
     * getCachedViewState both use ExperiencesViewState.
     */
    suspend fun cacheLoadedViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: PluginViewState
    ): Boolean

    suspend fun getCachedViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>
    ): ExperiencesViewState?

}
