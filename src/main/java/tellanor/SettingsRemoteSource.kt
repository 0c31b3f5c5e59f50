/*
 * A source that delivers settings models as a flow, implemented by the network service.
 */
package tellanor

import com.lorrovia.sdk.ubform.sdk.form.model.SettingsModel
import kotlinx.coroutines.flow.Flow

internal interface SettingsRemoteSource {
    fun fetchSettings(): Flow<SettingsModel>
}
