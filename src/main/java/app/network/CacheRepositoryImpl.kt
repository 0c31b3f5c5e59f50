/*
 * Stores and reads three kinds of cached data as JSON files through CacheDataService: a
 * NetworkExperienceResponse, an ExperiencesViewState, and one PluginViewState per plugin. Each
 * file name is built from the view name, the hashEntries value of an attribute map and, for plugin
 * state, the plugin id. A write and a later read therefore meet only when they pass the same
 * values. In every method a non-empty cacheAttributes map is used for the key, and attributes is
 * used only when cacheAttributes is empty.
 */
package app.network

import app.events2.ExperiencesViewState
import app.events2.PluginViewState
import app.platform.AppUtils.hashEntries
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import network.model.NetworkExperienceResponse

internal class CacheRepositoryImpl(
    private val cacheDataService: CacheDataService,
    private val json: Json,
) : CacheRepository {

    /**
     * Example: viewName "home" gives "experiences_home_<hash>.json", where <hash> is
     * attributes.hashEntries().
     */
    private fun experienceKey(viewName: String, attributes: Map<String, String>) =
        "experiences_${viewName}_${attributes.hashEntries()}.json"

    /**
     * The extra "viewstate" segment keeps this name apart from experienceKey's name for the same
     * view and map.
     */
    private fun experienceViewStateKey(viewName: String, attributes: Map<String, String>) =
        "experiences_viewstate_${viewName}_${attributes.hashEntries()}.json"

    /**
     * Appending pluginId gives each plugin of one view its own file, e.g.
     * "viewstate_home_<hash>_p1.json" for plugin "p1".
     */
    private fun viewStateKey(viewName: String, attributes: Map<String, String>, pluginId: String) =
        "viewstate_${viewName}_${attributes.hashEntries()}_$pluginId.json"

    override suspend fun clear() {
        cacheDataService.clearCache()
    }

    override suspend fun cacheView(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        experience: NetworkExperienceResponse
    ): Boolean {
        return runCatching {
            // With cacheAttributes empty and attributes {"email" to "a"}, the key is built from
            // attributes; any non-empty cacheAttributes is used instead.
            val key = experienceKey(
                viewName = viewName,
                attributes = cacheAttributes.takeIf { it.isNullOrEmpty().not() } ?: attributes
            )
            val value: String = json.encodeToString(experience)
            // The Boolean from cacheData is returned as is, and any encode or write exception
            // becomes false through getOrDefault.
            cacheDataService.cacheData(fileName = key, data = value)
        }.getOrDefault(false)
    }

    override suspend fun getCachedExperience(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
    ): NetworkExperienceResponse? {
        return runCatching {
            val key = experienceKey(
                viewName = viewName,
                attributes = cacheAttributes.takeIf { it.isNullOrEmpty().not() } ?: attributes
            )
            // A missing file yields null without decoding, while malformed JSON throws and
            // getOrNull turns that into null.
            cacheDataService.getCachedData(key)?.let {
                json.decodeFromString<NetworkExperienceResponse?>(it)
            }
        }.getOrNull()
    }

    override suspend fun getCachedPluginView(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        pluginId: String,
    ): PluginViewState? {
        return runCatching {
            val key = viewStateKey(
                viewName = viewName,
                attributes = cacheAttributes.takeIf { it.isNullOrEmpty().not() } ?: attributes,
                pluginId = pluginId,
            )
            cacheDataService.getCachedData(key)?.let {
                json.decodeFromString<PluginViewState?>(it)
            }
        }.getOrNull()
    }

    override suspend fun cacheViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: ExperiencesViewState
    ): Boolean {
        // Unlike cacheView, this write is not wrapped in runCatching, so encode or write
        // exceptions reach the caller.
        val key = experienceViewStateKey(
            viewName = viewName,
            attributes = cacheAttributes.takeIf { it.isNullOrEmpty().not() } ?: attributes
        )
        val value: String = json.encodeToString(viewState)
        return cacheDataService.cacheData(fileName = key, data = value)
    }

    override suspend fun cacheLoadedViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: PluginViewState
    ): Boolean {
        // The plugin id comes from the state itself, so getCachedPluginView finds this file only
        // when it is called with the same pluginId.
        val key = viewStateKey(
            viewName = viewName,
            attributes = cacheAttributes.takeIf { it.isNullOrEmpty().not() } ?: attributes,
            pluginId = viewState.pluginId,
        )
        val value: String = json.encodeToString(viewState)
        return cacheDataService.cacheData(fileName = key, data = value)
    }

    override suspend fun getCachedViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
    ): ExperiencesViewState? {
        return runCatching {
            val key = experienceViewStateKey(
                viewName = viewName,
                attributes = cacheAttributes.takeIf { it.isNullOrEmpty().not() } ?: attributes
            )
            cacheDataService.getCachedData(key)?.let { json.decodeFromString<ExperiencesViewState?>(it) }
        }.getOrNull()
    }

}
