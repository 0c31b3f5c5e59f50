/*
 * The contract that FeatureSettingManager collects to get settings models as a flow.
 */
package tellanor

import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow

internal interface SettingsRepository {
    fun fetchSettings(): Flow<SettingsModel>
}
