/*
 * Declares how the current environment and its stack are read, observed as a flow of pairs, and
 * changed; every accessor except the flow is a suspend function.
 */
package app.environment

import chi.mobile.environment.Environment
import chi.mobile.environment.Stack
import kotlinx.coroutines.flow.Flow

interface EnvironmentPreferences {

    fun observeCurrentEnvironmentAndStack(): Flow<Pair<Environment, Stack>>

    suspend fun setCurrentEnvironment(env: Environment): Stack

    suspend fun getCurrentEnvironment(): Environment

    suspend fun updateEnvironment(env: Environment)

    suspend fun getCurrentStack(): Stack

    suspend fun updateEnvironmentAndStack(env: Environment, stack: Stack)
}
