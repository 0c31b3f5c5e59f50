/*
 * Resolves setting values for one user by fetching all settings, keeping a setting's value only
 * when all its rules pass, and caching the results with the contexts used. getSettingVariable
 * reads the cache when the contexts equal those of the last completed fetch. Otherwise it collects
 * the repository flow, which rewrites settingValues and then records the contexts.
 */
package tellanor

import com.lorrovia.sdk.ubform.Logger
import com.lorrovia.sdk.ubform.sdk.form.model.Setting
import com.lorrovia.sdk.ubform.sdk.form.model.VariableName
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlin.math.absoluteValue

internal class FeatureSettingManager(
    private val store: SettingsRepository,
    private val userId: String,
) : SettingVariableSource {
    /**
     * A null entry marks a setting whose rules failed, so the caller gets its default.
     */
    private val settingValues: MutableMap<VariableName, String?> = mutableMapOf()
    /**
     * Stays null until a fetch has stored every setting, so a failed fetch makes the next call
     * fetch again.
     */
    private var cachedContexts: Map<String, String>? = null
    private val percentageRuleName = "percentage"
    private val bucketCount = 99.0

    @Suppress("ReturnCount")
    private fun matchesRules(
        setting: Setting,
        userContexts: Map<String, String>,
    ): Boolean {
        // Every rule must pass, and a setting with no rules matches; the percentage rule buckets
        // the user, and other rules compare with the context of the same name.
        setting.rules.forEach { rules ->
            if (rules.name == percentageRuleName) {
                if (!isInPercentage(setting.variable.toString(), rules.value.toDouble())) {
                    return false
                }
            } else {
                if (rules.value != userContexts[rules.name]) {
                    return false
                }
            }
        }
        return true
    }

    private fun fetchSettings(userContexts: Map<String, String>) =
        store
            .fetchSettings()
            .onEach { model ->
                cachedContexts = null
                // Contexts are cleared first, so an error partway through leaves the cache marked
                // as stale.
                model.settings.forEach { setting ->
                    settingValues[setting.variable] = if (matchesRules(setting, userContexts)) {
                        setting.value
                    } else {
                        null
                    }
                }
                cachedContexts = userContexts
            }.catch { e ->
                Logger.logError("Error getting FeatureModel. Caused by: ${e.message}")
            }

    private fun isInPercentage(
        variableName: String,
        percentageValue: Double,
    ): Boolean =
        when (percentageValue) {
            0.0 -> false
            100.0 -> true
            else -> {
                // Bucket is |hash| mod 99 plus 1, so 1.0 to 99.0. A remainder of 41 gives 42, and
                // 42 is compared with percentageValue. The same variable and user always get the
                // same bucket.
                val hash =
                    (variableName + userId).hashCode().absoluteValue
                        .rem(bucketCount)
                        .plus(1)
                // With percentageValue 30, buckets 1 to 30 pass; a value of 99 or more passes
                // every bucket.
                hash <= percentageValue
            }
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> getSettingVariable(
        variableName: VariableName,
        defaultValue: T,
        userContexts: Map<String, String>,
    ): T {
        // A cached null also falls through to a new fetch, as does any change in contexts.
        val value = settingValues[variableName].takeIf { userContexts == cachedContexts }
            ?: fetchSettings(userContexts).collect().run { settingValues[variableName] }
        return value?.let {
            try {
                // A value such as "42" comes back as Int 42 and other text as the String; the cast
                // to T is unchecked.
                it.toInt() as T
            } catch (e: NumberFormatException) {
                it as T
            }
        } ?: defaultValue
    }
}
