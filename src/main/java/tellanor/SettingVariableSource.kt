/*
 * Looks up a typed setting value with a default, sending an android platform context unless
 * callers pass their own.
 */
package tellanor

import com.lorrovia.sdk.ubform.sdk.form.model.VariableName

interface SettingVariableSource {
    suspend fun <T> getSettingVariable(
        variableName: VariableName,
        defaultValue: T,
        userContexts: Map<String, String> = mapOf("platform" to "android"),
    ): T
}
