/*
 * A repository that passes each settings fetch straight to the remote source, with no caching or
 * transformation.
 */
package tellanor

import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow

internal class SettingsRepositoryImpl(
    private val service: SettingsRemoteSource,
) : SettingsRepository {
    override fun fetchSettings(): Flow<SettingsModel> = service.fetchSettings()
}
