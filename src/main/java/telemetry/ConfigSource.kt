/*
 * Supplies initialization configuration as a flow that suspending callers observe.
 */
package telemetry

import init.model.InitResponseModel
import kotlinx.coroutines.flow.Flow

interface ConfigSource {
    suspend fun observeConfig(): Flow<InitResponseModel>
}
